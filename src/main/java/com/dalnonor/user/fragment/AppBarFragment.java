/*
 * Shows a title bar with a back control, a right-side text or image button, a message button and
 * an unread-count dot. Setters store the title and right-button settings in fields and call
 * initViews, which pushes them into the views only once onCreateView has bound them, so setters
 * may be called before or after the view exists. The text button, the image and the message area
 * all report taps to one RightButtonListener, while the back control calls the activity's
 * onBackPressed.
 */
package com.dalnonor.user.fragment;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnonor.user.LoginActivity;
import com.dalnonor.user.MainActivity;
import com.dalnonor.user.R;

public class AppBarFragment extends Fragment {
    @BindView(R.id.viewBack) LinearLayout viewBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.viewMessage) LinearLayout viewMessage;
    @BindView(R.id.imgRight) ImageView imgRight;
    @BindView(R.id.tvRight) TextView tvRight;
    @BindView(R.id.dot) TextView dot;
    @DrawableRes
    private int drawableId;
    @StringRes
    private int stringId;
    private String title;
    /**
     * Kept across view recreation so the inflated layout is reused rather than inflated again.
     */
    View root;
    private RightButtonListener rightButtonListener;
    /**
     * Zero means no override, so the text keeps the color from the layout.
     */
    @ColorInt
    private int rightButtonColor;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        if (root == null) {
            root = inflater.inflate(R.layout.appbar, container, false);
        }
        ButterKnife.bind(this, root);
        // A title given through setTitle before the view existed wins over the activity title.
        if (title == null) {
            title = getActivity().getTitle().toString();
        }
        // INVISIBLE rather than GONE keeps the back area's space, so the title does not shift on
        // these screens.
        if (getActivity() instanceof LoginActivity || getActivity() instanceof MainActivity) {
            viewBack.setVisibility(View.INVISIBLE);
        }
        initViews();
        return root;
    }

    public void setVisibility(int flag) {
        root.setVisibility(flag);
    }

    private void initViews() {
        // Before the view exists the state is only stored; onCreateView applies it.
        if (tvTitle == null) {
            return;
        }
        tvTitle.setText(title);
        // Either right control is hidden when its resource id is 0; for example setRightButton(0,
        // icon, l) shows only the image.
        if (stringId == 0) {
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            if (rightButtonColor != 0) {
                tvRight.setTextColor(rightButtonColor);
            }
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(stringId);
        }
        if (drawableId == 0) {
            imgRight.setVisibility(View.INVISIBLE);
        } else {
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(drawableId);
        }
    }

    @OnClick(R.id.viewBack)
    protected void back() {
        getActivity().onBackPressed();
    }

    public void setTitle(@StringRes int title) {
        setTitle(getString(title));
    }

    public void setTitle(String title) {
        this.title = title;
        initViews();
    }

    public void setRightButton(@StringRes int stringId, @DrawableRes int drawableId,
                               RightButtonListener rightButtonListener) {
        this.stringId = stringId;
        this.drawableId = drawableId;
        this.rightButtonListener = rightButtonListener;
        initViews();
    }

    public int getRightButtonStringId() {
        return stringId;
    }

    /**
     * Unlike the other setters this touches the view directly, so it only works after onCreateView
     * has bound it.
     */
    public void showMessageButton(boolean show) {
        viewMessage.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setRightButtonColor(int color) {
        rightButtonColor = color;
        initViews();
    }

    /**
     * Counts above 99 show the R.string.more text instead of a number, so 150 shows that text and
     * 7 shows "7"; zero or less hides the dot but still writes the number.
     */
    public void setDot(int numUnreadMessages) {
        dot.setVisibility(numUnreadMessages > 0 ? View.VISIBLE : View.INVISIBLE);
        if (numUnreadMessages > 99) {
            dot.setText(R.string.more);
        } else {
            dot.setText(String.format("%d", numUnreadMessages));
        }
    }

    /**
     * All three views share this handler; with no listener set, taps are ignored.
     */
    @OnClick({R.id.imgRight, R.id.tvRight, R.id.viewMessage})
    public void onRightButtonClick() {
        if (rightButtonListener != null) {
            rightButtonListener.onRightButtonClick();
        }
    }

    public interface RightButtonListener {
        void onRightButtonClick();
    }

}
