// Stand-in for Umeng's update listener type (a service, not rebuilt).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
