/*
 * Called by PullRefreshLayout when a pull is released far enough.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface OnPullRefreshListener {
    void onRefresh(@NonNull PullRefreshLayout refreshLayout);
}
