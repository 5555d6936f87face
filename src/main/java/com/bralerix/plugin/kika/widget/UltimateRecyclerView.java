/*
 * Wraps a RecyclerView in a swipe-to-refresh layout and adds an empty view that stands in for the
 * list when the adapter has nothing to show. Layout attributes, or fixed defaults, set the
 * padding, clipping, refresh switch and empty layout during construction, and the empty view is
 * inflated right away. After setAdapter, data-change events call updateHelperDisplays, which shows
 * or hides the empty view and asks the current EmptyViewCallback to fill it. Callers can also push
 * a message with a retry listener, or a progress state, into the same view through that callback.
 */
package com.bralerix.plugin.kika.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.ViewStubCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.emoji.ikeyboard.theme.palm.R;

import java.lang.ref.WeakReference;

public class UltimateRecyclerView extends FrameLayout {

	/**
	 * Holds the view inflated from the stub; get() returns null once the reference is cleared.
	 */
	private WeakReference<View> mStubViewRef;

	protected AutoMoreRecyclerView mRecyclerView;
	protected SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * May be null, in which case the empty view is shown or hidden but its content is left alone.
	 */
	private EmptyViewCallback mEmptyViewCallback;
	/**
	 * Already inflated by init. ViewStubCompat then forwards setVisibility to the inflated view,
	 * so the visibility calls below reach the empty view.
	 */
	private ViewStubCompat mViewStub;

	/*
	 * RecyclerView related
	 */
	protected boolean mEnableSwipeRefresh;
	/**
	 * A non-zero value applies to all four sides and overrides the per-side values.
	 */
	protected int mRecyclerViewPadding;
	protected int mRecyclerViewPaddingTop;
	protected int mRecyclerViewPaddingBottom;
	protected int mRecyclerViewPaddingLeft;
	protected int mRecyclerViewPaddingRight;
	protected boolean mClipToPadding;
	/**
	 * Fills the empty view: a message, a message with a retry action, or the progress state.
	 */
	public interface EmptyViewCallback {
		void showEmpty(UltimateRecyclerView parent, View emptyView, CharSequence text);

		void showEmpty(UltimateRecyclerView parent, View emptyView, CharSequence text, OnClickListener listener);

		void showProgress(UltimateRecyclerView parent, View emptyView);
	}

	/**
	 * Each method looks up the progress bar and the empty layout by id and skips any that is
	 * missing, so custom empty layouts may leave out some of these views.
	 */
	public static class DefaultEmptyViewCallback implements EmptyViewCallback {

		final UltimateRecyclerView recyclerView;

		public DefaultEmptyViewCallback(UltimateRecyclerView recyclerView) {
			this.recyclerView = recyclerView;
		}

		@Override
		public void showEmpty(UltimateRecyclerView parent, View emptyView, CharSequence text) {
			ProgressBar progressBar = (ProgressBar) emptyView.findViewById(R.id.progress_bar);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			View viewEmpty = emptyView.findViewById(R.id.empty_layout_empty);
			if (viewEmpty != null) {
				viewEmpty.setVisibility(View.VISIBLE);
				TextView textView = (TextView) viewEmpty.findViewById(R.id.empty_text_label);
				Button btnEmpty = (Button) viewEmpty.findViewById(R.id.empty_btn_empty);
				if (textView != null) {
					textView.setText(text);
				}
				if (btnEmpty != null) {
					// The form without a listener hides the action button.
					btnEmpty.setVisibility(GONE);
				}
			}
		}

		@Override
		public void showEmpty(UltimateRecyclerView parent, View emptyView, CharSequence text, OnClickListener listener) {
			ProgressBar progressBar = (ProgressBar) emptyView.findViewById(R.id.progress_bar);
			if (progressBar != null) {
				progressBar.setVisibility(View.GONE);
			}
			View viewEmpty = emptyView.findViewById(R.id.empty_layout_empty);
			if (viewEmpty != null) {
				viewEmpty.setVisibility(View.VISIBLE);
				TextView textView = (TextView) viewEmpty.findViewById(R.id.empty_text_label);
				Button btnEmpty = (Button) viewEmpty.findViewById(R.id.empty_btn_empty);
				if (textView != null) {
					textView.setText(text);
				}
				if (btnEmpty != null) {
					// Only the listener is set. The button's visibility is left unchanged.
					btnEmpty.setOnClickListener(listener);
				}
			}

		}

		@Override
		public void showProgress(UltimateRecyclerView parent, View emptyView) {
			// The reverse of showEmpty: the progress bar becomes visible and the message layout is
			// hidden.
			ProgressBar progressBar = (ProgressBar) emptyView.findViewById(R.id.progress_bar);
			if (progressBar != null) {
				progressBar.setVisibility(View.VISIBLE);
			}
			View viewEmpty = emptyView.findViewById(R.id.empty_layout_empty);
			if (viewEmpty != null) {
				viewEmpty.setVisibility(View.GONE);
			}
		}
	}

	public UltimateRecyclerView(Context context) {
		super(context);
		// With no attributes, init takes its else branch, which means no refresh, no padding, no
		// clipping and the default empty layout.
		init(null);
	}

	public UltimateRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public UltimateRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	@SuppressWarnings("ResourceType")
	private void init(AttributeSet attrs) {
		// Used when attrs is null or the urv_emptyView attribute is absent.
		int emptyViewLayout = R.layout.empty_view_empty;
		if (attrs != null) {
			TypedArray ta = getContext().obtainStyledAttributes(attrs,
					R.styleable.UltimateRecyclerView);
			try {
				mEnableSwipeRefresh = ta.getBoolean(R.styleable.UltimateRecyclerView_urv_swipeRefresh, false);
				// getDimension returns pixels as a float, and the cast truncates, so 10.7 becomes
				// 10.
				mRecyclerViewPadding = (int) ta.getDimension(R.styleable.UltimateRecyclerView_urv_padding, 0);
				mRecyclerViewPaddingTop = (int) ta.getDimension(R.styleable.UltimateRecyclerView_urv_paddingTop, 0);
				mRecyclerViewPaddingBottom = (int) ta.getDimension(R.styleable.UltimateRecyclerView_urv_paddingBottom, 0);
				mRecyclerViewPaddingLeft = (int) ta.getDimension(R.styleable.UltimateRecyclerView_urv_paddingLeft, 0);
				mRecyclerViewPaddingRight = (int) ta.getDimension(R.styleable.UltimateRecyclerView_urv_paddingRight, 0);
				mClipToPadding = ta.getBoolean(R.styleable.UltimateRecyclerView_urv_clipToPadding, false);
				emptyViewLayout = ta.getResourceId(R.styleable.UltimateRecyclerView_urv_emptyView, R.layout.empty_view_empty);
			} finally {
				// Recycled in finally so the TypedArray goes back to the pool even if a read
				// throws.
				ta.recycle();
			}
		} else {
			mEnableSwipeRefresh = false;
			mRecyclerViewPadding = 0;
			mRecyclerViewPaddingTop = 0;
			mRecyclerViewPaddingLeft = 0;
			mRecyclerViewPaddingRight = 0;
			mRecyclerViewPaddingBottom = 0;
			mClipToPadding = false;
			emptyViewLayout = R.layout.empty_view_empty;
		}

		// Passing this as the root attaches the inflated layout directly to this FrameLayout.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.ultimate_recycler_view, this);
		mRecyclerView = (AutoMoreRecyclerView) v.findViewById(R.id.ultimate_recycler_view);
		mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.ultimate_swipe_refresh_layout);
		mViewStub = (ViewStubCompat) v.findViewById(R.id.view_stub);
		// Must come before inflate(), which is what reads the layout resource.
		mViewStub.setLayoutResource(emptyViewLayout);

		mSwipeRefreshLayout.setEnabled(mEnableSwipeRefresh);
		// For example, urv_padding=8 and urv_paddingTop=16 give 8 on every side, and the per-side
		// value is ignored.
		if (mRecyclerViewPadding != 0) {
			mRecyclerView.setPadding(mRecyclerViewPadding, mRecyclerViewPadding, mRecyclerViewPadding, mRecyclerViewPadding);
		} else {
			mRecyclerView.setPadding(mRecyclerViewPaddingLeft, mRecyclerViewPaddingTop, mRecyclerViewPaddingRight, mRecyclerViewPaddingBottom);
		}
		mRecyclerView.setClipToPadding(mClipToPadding);

		// Inflated eagerly so getEmptyView and the callbacks have a view to work on before any
		// adapter is set.
		View root = mViewStub.inflate();

		mStubViewRef = new WeakReference<>(root);
		// Installed last, after the empty view exists. setEmptyViewCallback can replace it or pass
		// null.
		setEmptyViewCallback(new DefaultEmptyViewCallback(this));
	}

	/**
	 * Does nothing until an adapter is set. Otherwise displayEmpty() decides between showing the
	 * empty view with the empty_data text (button hidden) and hiding it.
	 */
	final void updateHelperDisplays() {
		if (mRecyclerView.getAdapter() == null) {
			return;
		}
		if (mRecyclerView.getAdapter().displayEmpty()) {
			mViewStub.setVisibility(VISIBLE);
			if (mEmptyViewCallback != null) {
				mEmptyViewCallback.showEmpty(this, getEmptyView(), getContext().getString(R.string.empty_data));
			}
		} else {
			mViewStub.setVisibility(View.GONE);
		}
	}

	public RecyclerView.Adapter getAdapter() {
		return mRecyclerView.getAdapter();
	}

	/**
	 * The view inflated from the stub, or null if the weak reference has been cleared.
	 */
	public View getEmptyView() {
		return mStubViewRef.get();
	}

	/**
	 * Returns the ItemAnimator set on the RecyclerView.
	 *
	 * @return The ItemAnimator being used by the RecyclerView.
	 * @see android.support.v7.widget.RecyclerView#getItemAnimator()
	 * @see #setItemAnimator(android.support.v7.widget.RecyclerView.ItemAnimator)
	 */
	public RecyclerView.ItemAnimator getItemAnimator() {
		return mRecyclerView.getItemAnimator();
	}

	/**
	 * Returns the current LayoutManager used by the RecyclerView.
	 * RecyclerView does not provide any by default.
	 *
	 * @return The currently in use LayoutManager
	 * @see android.support.v7.widget.RecyclerView#getLayoutManager()
	 * @see #setLayoutManager(android.support.v7.widget.RecyclerView.LayoutManager)
	 */
	public RecyclerView.LayoutManager getLayoutManager() {
		return mRecyclerView.getLayoutManager();
	}

	public RecyclerView getRecyclerView() {
		return mRecyclerView;
	}

	public SwipeRefreshLayout getSwipeRefreshLayout() {
		return mSwipeRefreshLayout;
	}

	public void setAdapter(AutoMoreRecyclerView.Adapter adapter) {
		mRecyclerView.setAdapter(adapter);

		// A full change, an insert or a removal refreshes the empty view.
		if (adapter != null) {
			// Only full changes, inserts and removals are observed. Range changes and moves do not
			// re-check the empty state.
			mRecyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
				@Override
				public void onChanged() {
					updateHelperDisplays();
				}

				@Override
				public void onItemRangeInserted(int positionStart, int itemCount) {
					updateHelperDisplays();
				}

				@Override
				public void onItemRangeRemoved(int positionStart, int itemCount) {
					updateHelperDisplays();
				}
			});
		}
		// This line can only show the empty view, never hide it. Hiding waits for the first
		// observed change that reaches updateHelperDisplays.
		if (adapter == null || adapter.getNormalItemCount() == 0) {
			mViewStub.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * null is accepted: showEmptyText, showProgress and updateHelperDisplays check for it and then
	 * do not fill the empty view.
	 */
	public void setEmptyViewCallback(EmptyViewCallback callback) {
		mEmptyViewCallback = callback;
	}

	/**
	 * Sets the background color to the RecyclerView.
	 *
	 * @param color The color to be set.
	 */
	public void setRecylerViewBackgroundColor(int color) {
		mRecyclerView.setBackgroundColor(color);
	}

	/**
	 * Enables or disables the swipe-to-refresh.
	 *
	 * @param enable false to disable/true to enable the refreshing.
	 */
	public void setEnableSwipeRefresh(boolean enable) {
		// The flag is kept in step with the layout's enabled state.
		mEnableSwipeRefresh = enable;
		mSwipeRefreshLayout.setEnabled(mEnableSwipeRefresh);
	}

	/**
	 * @see RecyclerView#setHasFixedSize(boolean)
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
		mRecyclerView.setHasFixedSize(hasFixedSize);
	}

	/**
	 * @see RecyclerView#setItemAnimator(RecyclerView.ItemAnimator)
	 */
	public void setItemAnimator(RecyclerView.ItemAnimator animator) {
		mRecyclerView.setItemAnimator(animator);
	}
	/**
	 * @see RecyclerView#setLayoutManager(RecyclerView.LayoutManager)
	 */
	public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
		mRecyclerView.setLayoutManager(layoutManager);
	}

	/**
	 * @see AutoMoreRecyclerView#setOnLoadMoreListener(com.bralerix.plugin.kika.widget.AutoMoreRecyclerView.OnLoadMoreListener)
	 */
	public void setOnLoadMoreListener(AutoMoreRecyclerView.OnLoadMoreListener loadMoreListener) {
		mRecyclerView.setOnLoadMoreListener(loadMoreListener);
	}


	/**
	 * @see SwipeRefreshLayout#setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener)
	 */
	public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
		mSwipeRefreshLayout.setOnRefreshListener(listener);
	}

	/**
	 * @see SwipeRefreshLayout#setRefreshing(boolean)
	 */
	public void setRefreshing(boolean refreshing) {
		mSwipeRefreshLayout.setRefreshing(refreshing);
	}

	/**
	 * Set the enabled state of this animator for views being changed. Be default,
	 * change animations are enabled.
	 *
	 * @param supportsChangeAnimations true if change animations are enabled, false otherwise
	 */
	public void setSupportsChangeAnimations(boolean supportsChangeAnimations) {
		// Has no effect unless the current animator is a SimpleItemAnimator. An animator set later
		// does not get this setting.
		if (mRecyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
			((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(supportsChangeAnimations);
		}
	}

	/**
	 * Fills the empty view through the callback but does not change whether it is visible.
	 */
	public void showEmptyText(CharSequence text, OnClickListener listener) {
		if (mEmptyViewCallback != null) {
			mEmptyViewCallback.showEmpty(this, mStubViewRef.get(), text, listener);
		}
	}

	/**
	 * Like showEmptyText, this only changes content and leaves visibility as it is.
	 */
	public void showProgress() {
		if (mEmptyViewCallback != null) {
			mEmptyViewCallback.showProgress(this, mStubViewRef.get());
		}
	}
}
