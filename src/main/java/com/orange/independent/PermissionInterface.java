package com.orange.independent;

/**
  * 申请权限需要继承此接口，与PermissionHelper联合使用
  */
public interface PermissionInterface {

    /**
     * 请求权限码
     */
    int getPermissionsRequestCode();

    /**
     * 请求的权限组
     */
    String[] getPermissions();

    /**
     * 请求权限成功
     */
    void requestPermissionsSuccess();

    /**
     * 请求权限失败
     */
    void requestPermissionsFail();
}
