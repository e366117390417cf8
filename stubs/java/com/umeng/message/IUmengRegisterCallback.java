// Stand-in for Umeng push's registration callback type (a service, not rebuilt).
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
