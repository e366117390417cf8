// Stand-in for Baidu's feed ad error codes (an ad service, not rebuilt).
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    LOAD_AD_FAILED
}
