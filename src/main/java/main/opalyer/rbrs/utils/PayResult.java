/*
 * Splits a raw result string on semicolons and keeps only the text inside the braces of the
 * resultStatus and result parts; the memo part and any other parts are skipped.
 */
package main.opalyer.rbrs.utils;

// Alipay's answer: resultStatus={..};memo={..};result={..}
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        for (String resultParam : rawResult.split(";")) {
            // resultStatus is tested first because it also starts with "result"; in the reverse
            // order its value would land in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam);
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam);
            }
        }
    }

    private String getValue(String content) {
        // Takes the text between the first ={ and the last }, so resultStatus={42} gives 42.
        return content.substring(content.indexOf("={") + 2, content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
