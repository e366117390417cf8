package com.tallania.util;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

/**
 * Same no-op behaviour: every outcome of the string request is discarded.
 */
public final class IgnoringStringCallback
    implements CommonCallback<String>{
  @Override
  public void onFinished() {
  }

  @Override
  public void onError(Throwable throwable, boolean b) {

  }

  @Override
  public void onCancelled(CancelledException e) {

  }

  @Override
  public void onSuccess(String result) {

  }
}
