/*
 * Drives the designer avatar in a CoordinatorLayout by tying it to the AppBarLayout. On each app
 * bar change, it moves and shrinks the avatar from its expanded position toward a smaller spot
 * beside the toolbar. Start and end positions and sizes are captured lazily on the first update
 * and then reused, so later steps are linear interpolations between them. The attached child must
 * be an ImageView, since the callbacks cast it.
 */
package com.bralerix.plugin.kika.ui;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.emoji.ikeyboard.theme.palm.R;

public class DesignerBehavior extends CoordinatorLayout.Behavior {

    private final Context context;
    private int startX;
    private int startY;
    private int startSize;
    private int endX;
    private int endY;
    private int minSize;
    private float avatarMaxSize;
    private int appBarHeight;
    private int toolbarHeight;
    private int marginTop;

    /**
     * The (Context, AttributeSet) signature lets CoordinatorLayout create this behavior from a
     * layout_behavior attribute in XML.
     */
    public DesignerBehavior(final Context context, final AttributeSet attrs) {
        this.context = context;
        init();
        marginTop = context.getResources().getDimensionPixelSize(R.dimen.designer_avatar_margin_top);
    }

    /**
     * Each value is taken only while it is still 0. The first non-zero reading sticks, and a view
     * that is not yet measured is read again on the next call.
     */
    private void initValues(final ImageView view, final View dependency) {
        if (toolbarHeight == 0) {
            final Toolbar toolbar = (Toolbar) dependency.findViewById(R.id.toolbar);
            if (toolbar != null) {
                toolbarHeight = toolbar.getHeight();
            }
        }
        if (minSize == 0) {
            minSize = context.getResources().getDimensionPixelOffset(R.dimen.designer_avatar_min_size);
        }
        if (startY == 0) {
            startY = (int) view.getY();
        }
        if (endY == 0) {
            final int statusBarH = getStatusBarHeight();
            // Centres the minimum-size avatar vertically in the toolbar below the status bar. With
            // status bar 24, toolbar 56 and minSize 32, endY is 24 + 12 = 36.
            endY = statusBarH + (toolbarHeight - minSize) / 2;
        }
        if (startSize == 0) {
            startSize = view.getHeight();
        }
        if (startX == 0) {
            startX = ((int) view.getX());
        }
        if (appBarHeight == 0) {
            appBarHeight = dependency.getHeight();
        }
        if (endX == 0) {
            endX = toolbarHeight + context.getResources()
                    .getDimensionPixelOffset(R.dimen.abc_action_bar_content_inset_material);
        }
    }

    private void init() {
        initAvatarMaxSize();
    }

    private void initAvatarMaxSize() {
        avatarMaxSize = context.getResources().getDimension(R.dimen.designer_avatar_max_size);
    }

    /**
     * Returns 0 below API 21, or when the platform status_bar_height dimension cannot be found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            int resourceId = context.getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Keeps the default layout, so CoordinatorLayout places the child normally before this
     * behavior moves it.
     */
    public boolean layoutChildDefault(CoordinatorLayout parent, ImageView child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return isDependentAppBar(parent, (ImageView) child, dependency);
    }

    public boolean isDependentAppBar(CoordinatorLayout parent, ImageView child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateAvatarLayout(parent, (ImageView)child, dependency);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return layoutChildDefault(parent, (ImageView)child, layoutDirection);
    }

    // Moves and shrinks the avatar towards the toolbar as the app bar collapses.
    public boolean updateAvatarLayout(CoordinatorLayout parent, ImageView child, View dependency) {
        initValues(child, dependency);

        // The factor is 1 when the app bar bottom is at full height and 0 when only the status bar
        // and toolbar remain. With appBarHeight 300, status bar 24, toolbar 56 and bottom 190, it
        // is 110 / 220 = 0.5.
        final int maxScrollDistance = appBarHeight - getStatusBarHeight() - toolbarHeight;
        final int currentScrollDis = dependency.getBottom() - getStatusBarHeight() - toolbarHeight;
        float expandedPercentageFactor = (float) currentScrollDis / (float) maxScrollDistance;

        // Each quantity moves by its total span times the collapsed fraction. With startY 200 and
        // endY 36, y becomes 200 - 164 × 0.5 = 118; with startSize 96 and minSize 32, each side
        // becomes 64.
        float distanceYPosition = (startY - endY) * (1 - expandedPercentageFactor);
        float distanceXPosition = (startX - endX) * (1 - expandedPercentageFactor);
        float distanceXSize = (startSize - minSize) * (1 - expandedPercentageFactor);

        child.setY(startY - distanceYPosition);
        child.setX(startX - distanceXPosition);

        int newSize = (int) (avatarMaxSize * (expandedPercentageFactor));
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        lp.width = (int) (startSize - distanceXSize);
        lp.height = (int) (startSize - distanceXSize);
        child.setLayoutParams(lp);

        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true;
    }
}
