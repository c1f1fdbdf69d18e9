package stark.common.basic.retrofit;

import androidx.annotation.Nullable;

/** Stand-in for the maker's request callback: the outcome, a message, and the data on success. */
public interface IReqRetCallback<T> {
    void onResult(boolean success, String msg, @Nullable T data);
}
