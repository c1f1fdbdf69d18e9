package callback;

import stark.common.basic.retrofit.IReqRetCallback;

/**
 * 结果
 *
 */
public interface ResultCallback<T> extends IReqRetCallback<T> {
}
