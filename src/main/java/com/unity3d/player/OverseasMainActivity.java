/*
 * Hosts the Unity player in a layout that can show a Google Mobile Ads banner above or below the
 * game, driven by calls from Unity. setContentView wraps the UnityPlayer between two hidden black
 * placeholder strips and lays a banner container over it on a root FrameLayout. ShowBannerAd and
 * HideBannerAd move to the UI thread, where the banner is created or reused by ad unit id,
 * positioned, and given an optional close button that appears after a delay. Shared state includes
 * the current AdView, unit id, position and a main-thread handler whose pending reveal tasks are
 * cancelled on hide, recreate and destroy. Lifecycle callbacks pause, resume and destroy the
 * AdView.
 */
package com.unity3d.player;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.io.IOException;
import java.io.InputStream;

public class OverseasMainActivity extends UnityPlayerActivity {
    private String mGameObjectName;
    private String mAdUnitId;
    private boolean mShowPlaceholder;
    private String mPosition;
    private boolean mShowCloseBtn;
    /**
     * Delay in seconds before the close button appears; it is multiplied by 1000 when posted to
     * the handler.
     */
    private int mCloseBtnDelayTime;

    private FrameLayout mRootFrameLayout;

    private FrameLayout mTopAdPlaceholderLayout;

    private FrameLayout mBottomAdPlaceholderLayout;

    private AdView mAdView = null;

    private LinearLayout mAdViewContainer = null;

    private Button mCloseBtn;

    /**
     * Banner height in pixels, set in setContentView and reused for the placeholders, the
     * container and the AdView.
     */
    private int pxBannerHeight;

    /**
     * Runs the delayed close-button reveals on the main thread, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unit id and position last applied, compared with incoming values so an unchanged banner or
     * layout is not rebuilt.
     */
    private String mCurrentAdUnitId = "";
    private String mCurrentPosition = "";



    private static final String POSITION_TOP = "Top";
    private static final String POSITION_BOTTOM = "Bottom";

    /**
     * Set once an AdView has been created and loaded; it gates the resume call at the end of a
     * show.
     */
    private boolean mAdViewInitialized = false;

    @Override
    public void setContentView(View contentView) {
        // Only a UnityPlayer view is wrapped; otherwise the layout fields stay null, which
        // ShowBannerAdOnUiThread detects through mRootFrameLayout.
        if (contentView instanceof UnityPlayer) {
            // 创建顶层垂直布局容器，包含顶部占位和 UnityPlayer 与底部占位
            LinearLayout decorLayout = new LinearLayout(this);
            decorLayout.setOrientation(LinearLayout.VERTICAL);

            // The int cast truncates: at density 2.625, 50 dp is 131.25 and becomes 131 px.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    50, getResources().getDisplayMetrics());
            pxBannerHeight = px;

            // 顶部 PlaceHolder，初始不可见
            mTopAdPlaceholderLayout = new FrameLayout(this);
            decorLayout.addView(mTopAdPlaceholderLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, px));
            mTopAdPlaceholderLayout.setVisibility(View.GONE);

            // 中间 UnityPlayer 占据剩余空间
            decorLayout.addView(contentView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

            // 底部 PlaceHolder，初始不可见
            mBottomAdPlaceholderLayout = new FrameLayout(this);
            // With height 0 and weight 1 the UnityPlayer takes whatever space the visible
            // placeholders leave, so showing a placeholder shrinks the game by one banner height
            // instead of the banner covering game content.
            decorLayout.addView(mBottomAdPlaceholderLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, px));
            mBottomAdPlaceholderLayout.setVisibility(View.GONE);

            mTopAdPlaceholderLayout.setBackgroundColor(Color.BLACK);
            mBottomAdPlaceholderLayout.setBackgroundColor(Color.BLACK);

            // 根布局，UnityPlayer 内容层
            mRootFrameLayout = new FrameLayout(this);
            // The root can take focus, which lets the recreate path pull focus back from the old
            // AdView before destroying it.
            mRootFrameLayout.setFocusable(true);
            mRootFrameLayout.setFocusableInTouchMode(true);
            mRootFrameLayout.addView(decorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            // 设置根布局到 Activity
            super.setContentView(mRootFrameLayout);

            // 创建广告容器布局
            mAdViewContainer = new LinearLayout(this);
            mAdViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            mAdViewContainer.setGravity(Gravity.CENTER);
            mAdViewContainer.setVisibility(View.GONE);
            mAdViewContainer.setFocusable(false);
            mAdViewContainer.setFocusableInTouchMode(false);
            // Blocking descendant focus keeps the banner and close button from taking focus away
            // from the game.
            mAdViewContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    px);
            containerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Added after decorLayout, so the container draws on top of the game; it starts GONE
            // at bottom centre, one banner height tall.
            mRootFrameLayout.addView(mAdViewContainer, containerParams);
        }
    }

    public void ShowBannerAd(String gameObjectName, String adUnitId, boolean showPlaceholder, String position, boolean showCloseBtn, int closeBtnDelayTime) {
        // Unity may call this from another thread, and every view change must happen on the UI
        // thread.
        runOnUiThread(() -> ShowBannerAdOnUiThread(gameObjectName, adUnitId, showPlaceholder, position, showCloseBtn, closeBtnDelayTime));
    }

    private void ShowBannerAdOnUiThread(String gameObjectName, String adUnitId, boolean showPlaceholder, String position, boolean showCloseBtn, int closeBtnDelayTime) {
        // Calls made before setContentView has built the layout are dropped with a warning.
        if (mRootFrameLayout == null) {
            Log.w("OverseasMainActivity", "Root frame layout not ready, skip ShowBannerAd.");
            return;
        }

        // A new AdView is built on the first show or when the unit id differs; the same id reuses
        // the existing ad without a new request.
        boolean needRecreateAd = mAdView == null || !adUnitId.equals(mCurrentAdUnitId);
        mGameObjectName = gameObjectName;
        mAdUnitId = adUnitId;
        mShowPlaceholder = showPlaceholder;
        mPosition = position;
        mShowCloseBtn = showCloseBtn;
        mCloseBtnDelayTime = closeBtnDelayTime;


        // 根据adUnitId是否变化决定是否重建AdView
        if (needRecreateAd) {
            // 如果已经有AdView且adUnitId已变化，需要销毁并重建
            if (mAdView != null) {
                Log.i("OverseasMainActivity", "AdUnitId changed, recreating AdView");
                // Cancels reveal tasks scheduled for the old ad so its close button timer cannot
                // fire for the new one.
                mMainHandler.removeCallbacksAndMessages(null);
                // 清除焦点
                if (mRootFrameLayout != null) {
                    mRootFrameLayout.requestFocus();
                }
                try {
                    mAdView.clearFocus();
                    mAdView.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 从父布局移除
                if (mAdViewContainer != null) {
                    mAdViewContainer.removeView(mAdView);
                }
            }

            // 创建新的AdView
            mAdView = new AdView(this);
            mAdView.setAdUnitId(adUnitId);
            mAdView.setAdSize(AdSize.BANNER);
            // 设置 AdView 为不可聚焦
            mAdView.setFocusable(false);
            mAdView.setFocusableInTouchMode(false);
            mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    pxBannerHeight);

            // The AdView is added before any close button, so the button's later insert at index 0
            // places it on the left.
            mAdViewContainer.addView(mAdView, adParams);

            // 只在 AdView 创建时设置一次广告监听器
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                    // 使用 postDelayed 延迟显示关闭按钮
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 检查最近一次调用要求关闭按钮、关闭按钮存在且广告可见
                            if (mShowCloseBtn && mCloseBtn != null && mAdViewContainer != null && 
                                mAdViewContainer.getVisibility() == View.VISIBLE) {
                                    mCloseBtn.setVisibility(View.VISIBLE);
                                    mCloseBtn.requestLayout();
                            }
                        }
                    }, mCloseBtnDelayTime * 1000L);
                }
            });

            // 发起广告请求
            AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Recorded only after the load request, so the close-click message reports the unit id
            // that is actually loaded.
            mCurrentAdUnitId = adUnitId;
            mAdViewInitialized = true;
        }
        if (showCloseBtn) {
            // 创建关闭按钮
            if (mCloseBtn == null) {
                mCloseBtn = new Button(this);
                try {
                    // If the asset cannot be opened, the button keeps its default background and
                    // is still added.
                    InputStream inputStream = getAssets().open("admob_banner_close.png");
                    Drawable closeBtnIcon = Drawable.createFromStream(inputStream, null);
                    mCloseBtn.setBackground(closeBtnIcon);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 设置关闭按钮为不可聚焦
                mCloseBtn.setFocusable(false);
                mCloseBtn.setFocusableInTouchMode(false);

                int closeBtnSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        20, getResources().getDisplayMetrics());

                LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                        closeBtnSize, closeBtnSize);
                int marginRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                btnParams.setMargins(0, 0, marginRight, 0);

                // Index 0 puts the 20 dp button left of the banner, with a 10 dp gap on its right.
                mAdViewContainer.addView(mCloseBtn, 0, btnParams);

                // 设置关闭按钮的点击事件
                mCloseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the banner before sending OnBannerAdClose to the Unity object with
                        // the current unit id.
                        HideBannerAdOnUiThread();
                        UnityPlayer.UnitySendMessage(mGameObjectName, "OnBannerAdClose", mCurrentAdUnitId);
                    }
                });
            }
            boolean isContainerVisibility = mAdViewContainer != null && mAdViewContainer.getVisibility() == View.VISIBLE;
            boolean isCloseBtnVisibility = mCloseBtn.getVisibility() == View.VISIBLE;
            // The button is reset when the ad is new, the banner was hidden, or the button is not
            // yet shown; a visible banner that already shows its button is left as it is.
            if (needRecreateAd || !isContainerVisibility || !isCloseBtnVisibility) {
                // INVISIBLE keeps the button's space, so the banner does not shift sideways when
                // the button appears.
                mCloseBtn.setVisibility(View.INVISIBLE);
                // A new ad waits for its impression callback; a reused ad starts its own timer
                // here.
                if (!needRecreateAd) {
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mShowCloseBtn && mCloseBtn != null && mAdViewContainer != null &&
                                    mAdViewContainer.getVisibility() == View.VISIBLE) {
                                mCloseBtn.setVisibility(View.VISIBLE);
                                mCloseBtn.requestLayout();
                            }
                        }
                    }, mCloseBtnDelayTime * 1000L);
                }
            }
        } else {
            if (mCloseBtn != null) {
                // GONE drops the button's space so the banner sits alone in the container.
                mCloseBtn.setVisibility(View.GONE);
            }
        }

        // 根据位置动态调整容器位置
        updateAdContainerPosition(position);

        // 处理占位显示逻辑
        updatePlaceholderVisibility(showPlaceholder, position);

        // 处理容器显示
        mAdViewContainer.setVisibility(View.VISIBLE);

        // Resumes an ad that a previous hide or onPause paused.
        if (mAdView != null && mAdViewInitialized) {
            mAdView.resume();
        }

        Log.i("OverseasMainActivity", "Banner ad shown (reused: " + !needRecreateAd + ")");
    }

    public void HideBannerAd() {
        runOnUiThread(this::HideBannerAdOnUiThread);
    }

    /**
     * Must run on the UI thread; the close button's click handler calls it directly.
     */
    public void HideBannerAdOnUiThread() {
        mMainHandler.removeCallbacksAndMessages(null);

        if (mAdViewContainer != null) {
            try {
                mAdViewContainer.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mCloseBtn != null) {
            mCloseBtn.setVisibility(View.GONE);
        }

        // 隐藏占位
        if (mTopAdPlaceholderLayout != null) {
            mTopAdPlaceholderLayout.setVisibility(View.GONE);
        }
        if (mBottomAdPlaceholderLayout != null) {
            mBottomAdPlaceholderLayout.setVisibility(View.GONE);
        }

        if (mAdView != null) {
            try {
                // Pausing instead of destroying keeps the instance, so a later show with the same
                // unit id reuses it.
                mAdView.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Log.i("OverseasMainActivity", "Banner ad hidden (instance preserved)");
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getResources().getDisplayMetrics());
    }

    private void updateAdContainerPosition(String position) {
        // 如果位置没有变化，不需要重新设置 params
        if (position.equals(mCurrentPosition)) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mAdViewContainer.getLayoutParams();
        // Any value other than "Top" is treated as bottom.
        if (position.equals(POSITION_TOP)) {
            // 顶部
            params.gravity = Gravity.TOP;
            // Top gravity has no horizontal flag, so the container is placed from the left edge,
            // offset by 150 dp.
            params.leftMargin = dpToPx(150);
            params.topMargin = 0;
            params.bottomMargin = 0;
        } else {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // 底部
            params.leftMargin = 0;
            params.topMargin = 0;
            params.bottomMargin = 0;
        }
        mAdViewContainer.setLayoutParams(params);
        mCurrentPosition = position;
    }

    private void updatePlaceholderVisibility(boolean showPlaceholder, String position) {
        // The placeholder goes on the same side as the banner, and the other side is hidden.
        if (showPlaceholder) {
            if (position.equals(POSITION_TOP)) {
                mBottomAdPlaceholderLayout.setVisibility(View.GONE);
                mTopAdPlaceholderLayout.setVisibility(View.VISIBLE);
            } else {
                mBottomAdPlaceholderLayout.setVisibility(View.VISIBLE);
                mTopAdPlaceholderLayout.setVisibility(View.GONE);
            }
        } else {
            mTopAdPlaceholderLayout.setVisibility(View.GONE);
            mBottomAdPlaceholderLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    protected void onPause() {
        // The ad is paused before the activity's own pause handling runs.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending reveals so none touches views after destruction.
        mMainHandler.removeCallbacksAndMessages(null);

        if (mAdView != null) {
            try {
                mAdView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field means any later show builds a new AdView.
            mAdView = null;
        }

        super.onDestroy();
    }
}
