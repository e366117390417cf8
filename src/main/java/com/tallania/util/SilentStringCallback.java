/*
 * xUtils string callback whose four methods are all empty, so a request given it has its success,
 * error, cancellation and finish outcomes ignored.
 */
package com.tallania.util;

import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;

final class SilentStringCallback
  implements CommonCallback<String>
{

  @Override
  public void onFinished() {}

  @Override
  public void onCancelled(CancelledException e) {}

  @Override
  public void onSuccess(String result) {}

  @Override
  public void onError(Throwable throwable, boolean isOnCallback) {}
}
