package com.zendaren.commonlib.model.http.help;

import com.zendaren.commonlib.R;
import com.zendaren.commonlib.model.http.response.TestResult;
import com.zendaren.commonlib.util.AppUtils;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    /**
     * Work on the io scheduler, results on the main thread. Raw, so that callers may name any
     * stream type in front of it.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ObservableTransformer rxSchedulerHelper() {
        return new ObservableTransformer() {
            @Override
            public ObservableSource apply(Observable upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Unwraps the envelope's payload; a failed envelope becomes an ApiException with its message.
     */
    public static <T> ObservableTransformer<TestResult<T>, T> handleResult() {
        return new ObservableTransformer<TestResult<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<TestResult<T>> upstream) {
                return upstream.flatMap(new Function<TestResult<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(TestResult<T> result) {
                        if (result.isSuccess()) {
                            return Observable.just(result.getResults());
                        }
                        return Observable.error(new ApiException(result.getMsg()));
                    }
                });
            }
        };
    }

    /**
     * The message to show for a failed request.
     */
    public static String handleThrow(Throwable e) {
        if (e instanceof IOException) {
            return AppUtils.getString(AppUtils.getContext(), R.string.common_network_error);
        }
        return e.getMessage();
    }
}
