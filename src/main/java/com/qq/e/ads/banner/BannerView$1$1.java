package com.qq.e.ads.banner;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class BannerView$1$1 implements Runnable
{
	private BannerView$1 outer;
	private POFactory factory;

	BannerView$1$1(BannerView$1 paramBannerView$1, POFactory paramPOFactory)
	{
		this.outer = paramBannerView$1;
		this.factory = paramPOFactory;
	}

	@Override
	public void run() {
		try {
			if (this.factory != null) {
				this.outer.bannerView.delegate = this.factory.getBannerView(this.outer.context, this.outer.size,
						this.outer.appId, this.outer.posId );

				this.outer.bannerView.delegate.setAdListener(
						this.outer.bannerView.new ADListenerAdapter((byte) 0));

				this.outer.bannerView.addView(this.outer.bannerView.delegate.getView());

				BannerView.access$1200(this.outer.bannerView, true);

				// Settings stored before the delegate existed are replayed now; null ones are
				// skipped.
				if (this.outer.bannerView.downConfirmPolicy != null)
					this.outer.bannerView.setDownConfirmPilicy(this.outer.bannerView.downConfirmPolicy);
				if (this.outer.bannerView.refresh != null)
					this.outer.bannerView.setRefresh(this.outer.bannerView.refresh);
				if (this.outer.bannerView.rollAnimation != null)
					this.outer.bannerView.setRollAnimation(this.outer.bannerView.rollAnimation);
				if (this.outer.bannerView.showClose != null) {
					this.outer.bannerView.setShowClose(this.outer.bannerView.showClose);
				}

				// Run the loadAD calls that were requested before the core was created
				while (this.outer.bannerView.pendingLoadCount-- > 0)
					this.outer.bannerView.loadAD();
			}
		}
		catch (Throwable localThrowable)
		{
			// Any Throwable, errors included, is logged and kept from leaving run().
			GDTLogger.e("Exception while init Banner Core", localThrowable);
		}
		finally
		{
			// Runs on every path, including a null factory or a thrown error, so this call is
			// never skipped.
			BannerView.access$1200(this.outer.bannerView, true);
		}
	}
}
