package com.tallania.util;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * A string callback that discards every outcome of the request.
 */
public final class IgnoringStringCallback
    implements CommonCallback<String>{
  @Override
  public void onFinished() {
  }

  @Override
  public void onError(Throwable throwable, boolean isOnCallback) {

  }

  @Override
  public void onCancelled(CancelledException e) {

  }

  @Override
  public void onSuccess(String result) {

  }
}
