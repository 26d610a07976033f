package com.taldevex.app.sdk;

import android.util.Log;

import java.util.List;

/**
 * Fetches pages currentPage+1 through totalPages in order, appending each page to the same list
 * and recursing once per page. For example (0, 3) requests pages 1, 2 and 3.
 */
public class RMPagination<T> {

    private static final String TAG = "RM";

    /*
    This function handles calling [execute] for each page, passing by parameters to the request
    will append elements to [targetCollection]
     */

    public void fetchFromPages(Integer currentPage, Integer totalPages, List<T> targetCollection, RMPaginationRequest<T> request, RMPaginationCallback<T> callback) {
        // If currentPage already equals or exceeds totalPages, nothing is requested and the
        // callback gets the list unchanged.
        if (currentPage >= totalPages) {
            callback.onFinish(RMUtils.rmSuccessResponse("Success fetching from " + totalPages + " pages"), targetCollection);
        } else {
            Log.i(TAG, "Fetching from page: " + (currentPage + 1));
            targetCollection.addAll(request.execute(currentPage + 1));
            fetchFromPages(currentPage + 1, totalPages, targetCollection, request, callback);
        }
    }

    /*
          Implement this interface to fetch a single page
     */

    public interface RMPaginationRequest<T> {
        List<T> execute(Integer nextPage);
    }

    /*
          Implement this interface to get the result
     */

    public interface RMPaginationCallback<T> {
        void onFinish(RMResponse response, List<T> result);
    }
}
