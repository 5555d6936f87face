/*
 * A card showing one theme as a ratio-sized image, a title and three buttons (action, edit,
 * delete), plus an in-use marker that starts hidden. init inflates the card body, sends all three
 * buttons to one OnActionClickListener, and applies elevation and corner radius from resources.
 * setTheme fills the title and image from a Theme. The image is loaded through Glide with source
 * disk caching and a gray fallback.
 */
package com.bralerix.plugin.kika.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.emoji.ikeyboard.theme.palm.R;
import com.bralerix.plugin.kika.image.GlideRequestListener;
import com.bralerix.plugin.kika.model.app.Theme;
import com.bralerix.plugin.views.widgets.RatioImageView;

public class SingleThemeView extends CardView {

    private static final String TAG = SingleThemeView.class.getSimpleName();

    protected RatioImageView mImageView;
    protected AppCompatTextView mTextTitle;
    protected AppCompatImageButton mButtonAction;

    public ImageView mUsingImageView;
    public AppCompatImageButton mEditButtonAction;
    public AppCompatImageButton mDeleteButtonAction;

    public SingleThemeView(Context context) {
        super(context);
        init(context);
    }

    public SingleThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleThemeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot false and added at the end by addView, so the card holds this
        // one child. The parent is passed only so that layout params are created.
        View view = LayoutInflater.from(context).inflate(R.layout.view_theme_single,
                this, false);
        mImageView = (RatioImageView) view.findViewById(R.id.image_view);
        mTextTitle = (AppCompatTextView) view.findViewById(R.id.text_title);
        mButtonAction = (AppCompatImageButton) view.findViewById(R.id.button_action);

        mUsingImageView = (ImageView) view.findViewById(R.id.using_img);
        mEditButtonAction = (AppCompatImageButton) view.findViewById(R.id.edit_button_action);
        mDeleteButtonAction = (AppCompatImageButton) view.findViewById(R.id.delete_button_action);
        // All three buttons forward to the same listener with the clicked view, so the listener
        // must tell them apart from v. The null check drops clicks made before a listener is set.
        mButtonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onClick(v);
                }
            }
        });

        mEditButtonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onClick(v);
                }
            }
        });

        mDeleteButtonAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onClick(v);
                }
            }
        });
        // Elevation and radius come from dimension resources, converted to whole pixels by
        // getDimensionPixelSize.
        addView(view);
        setCardElevation(context.getResources().getDimensionPixelSize(
                R.dimen.card_view_elevation));
        setRadius(context.getResources().getDimensionPixelSize(R.dimen.card_view_corner_radius));
        // The marker starts hidden; callers can show it through the public mUsingImageView field.
        mUsingImageView.setVisibility(GONE);
    }

    /**
     * One listener serves all three buttons; setting it again replaces it, and setting null
     * silences the buttons.
     */
    protected SingleThemeView.OnActionClickListener mOnActionClickListener;
    public void setOnActionClickListener(SingleThemeView.OnActionClickListener listener) {
        mOnActionClickListener = listener;
    }

    private void buildUi(Theme theme) {
        setTitle(theme.name);
        setImage(theme.icon);
    }

    public void setRatio(float imageViewRatio) {
        if (mImageView != null) {
            mImageView.setRatio(imageViewRatio);
        }
    }

    public void setTitle(CharSequence title) {
        mTextTitle.setText(title);
    }

    @TargetApi(23)
    public void setTitleAppearance(int resId) {
        // TextView.setTextAppearance(int) exists only from API 23. On older devices the call is
        // skipped and the title keeps its current style.
        if (Build.VERSION.SDK_INT >= 23) {
            mTextTitle.setTextAppearance(resId);
        }
    }

    public void setImage(String url) {
        // DiskCacheStrategy.SOURCE caches the downloaded original rather than resized results, and
        // a failed load shows the default gray color. The listener only defers to
        // GlideRequestListener. Its return value decides whether Glide still applies that error
        // drawable: false lets it apply.
        Glide.with(getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.color.default_gray)
                .listener(new GlideRequestListener<String, GlideDrawable>(){
                    @Override
                    public boolean onException(Exception e, String url, Target<GlideDrawable> target, boolean isFirstResource) {
                        return super.onException(e, url, target, isFirstResource);
                    }
                })
                .into(mImageView);
    }

    /**
     * Only the theme's name and icon are read. The buttons and the in-use marker stay as they
     * were.
     */
    public void setTheme(Theme theme) {
        buildUi(theme);
    }

    public interface OnActionClickListener {
        void onClick(View v);
    }
}
