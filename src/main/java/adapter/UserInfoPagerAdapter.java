/*
 * Builds four profile pages once with the adapter and returns those same instances from getItem,
 * so setUserInfo and refreshPage reach the fragments on screen. Each page gets its own Bundle
 * carrying the user id.
 */
package adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jaldeto.hire.bean.response.UserResponse;
import com.jaldeto.hire.ui.fragment.InfoDataFragment;
import com.jaldeto.hire.ui.fragment.InfoDynamicFragment;
import com.jaldeto.hire.ui.fragment.InfoEvaluationFragment;
import com.jaldeto.hire.ui.fragment.InfoNeedFragment;

import listener.LikeActionCallback;

/**
 * A user's pages: profile, dynamics, needs and evaluations, each told the user by "userId".
 */
public class UserInfoPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as fields so the adapter can call into one particular page later.
     */
    private final InfoDataFragment dataFragment = new InfoDataFragment();
    private final InfoDynamicFragment dynamicFragment = new InfoDynamicFragment();
    private final InfoNeedFragment needFragment = new InfoNeedFragment();
    private final InfoEvaluationFragment evaluationFragment = new InfoEvaluationFragment();

    public UserInfoPagerAdapter(FragmentManager fm, Context context, String userId) {
        super(fm);
        Fragment[] pages = {dataFragment, dynamicFragment, needFragment, evaluationFragment};
        for (Fragment page : pages) {
            // A new Bundle for each page, so no two fragments share one arguments object.
            Bundle args = new Bundle();
            args.putString("userId", userId);
            page.setArguments(args);
        }
    }

    @Override
    public Fragment getItem(int position) {
        // 0 is the profile, 1 dynamics and 2 needs; 3, and any other position, gives the
        // evaluation page, which fits getCount of 4.
        switch (position) {
            case 0:
                return dataFragment;
            case 1:
                return dynamicFragment;
            case 2:
                return needFragment;
            default:
                return evaluationFragment;
        }
    }

    @Override
    public int getCount() {
        return 4;
    }

    /**
     * The evaluation page shows the user's scores from the loaded profile.
     */
    public void setUserInfo(UserResponse userInfo) {
        // Only the evaluation fragment receives the profile; the other pages get nothing from this
        // method.
        evaluationFragment.setUserModel(userInfo);
    }

    /**
     * Reloads the page at that position; callback hears when it has loaded.
     */
    public void refreshPage(int position, LikeActionCallback callback) {
        // The pages name their listener setters differently; a position outside 0 to 3 is ignored.
        switch (position) {
            case 0:
                dataFragment.setLoadListener(callback);
                break;
            case 1:
                dynamicFragment.setLoadListener(callback);
                break;
            case 2:
                needFragment.setLoadCallback(callback);
                break;
            case 3:
                evaluationFragment.setLoadCallback(callback);
                break;
        }
    }
}
