/*
 * Web page screen that, after each page load, asks a presenter whether a floating skip button
 * should appear for that URL, then shows or hides the button from the reply. initView installs a
 * WebView client whose onPageFinished copies a non-empty page title into the screen title and
 * requests the skip result, which the presenter answers through showSkipButton. A tap on the
 * button opens the entry's target URL in another instance of this screen via the route helper.
 * Progress callbacks map onto the base class loading dialog.
 */
package com.obdatix.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obdatix.common.R;
import com.obdatix.common.contract.web.WebContractView;
import com.obdatix.common.contract.web.WebPresenter;
import com.obdatix.common.entity.WebEntity;
import com.obdatix.common.jsbridge.QtsWebViewClient;
import com.obdatix.common.presenter.WebSkipPresenter;
import com.obdatix.common.route.RouteConfig;
import com.obdatix.lib.validate.StringUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;

@Route(path = "/common/qtuanbao")
public class QTuanBaoWebActivity extends BaseWebActivity<WebPresenter> implements WebContractView {

  private WebPresenter skipPresenter;
  private ImageView skipButton;

  @Override
  protected void initView() {
    super.initView();
    skipButton = findViewById(R.id.iv_float_skip);
    // skipPresenter is assigned only in withPresenter, and onPageFinished dereferences it, so
    // withPresenter must have run before the first page finishes loading.
    new WebSkipPresenter(this);
    webView.setWebViewClient(new QtsWebViewClient(webView, this) {

      @Override
      public void onPageFinished(WebView view, String url) {
        if (!StringUtils.isEmpty(webView.getTitle())) {
          setTitle(webView.getTitle());
        }
        skipPresenter.getSkipResult(url);
        super.onPageFinished(view, url);
      }
    });
  }


  @Override
  public void withPresenter(WebPresenter presenter) {
    this.skipPresenter = presenter;
  }

  @Override
  public void showProgress() {
    showLoadingDialog();
  }

  @Override
  public void showProgress(String msg) {

  }

  @Override
  public void hideProgress() {
    dismissLoadingDialog();
  }

  @Override
  public Context getViewActivity() {
    return this;
  }

  @Override
  public <K> LifecycleTransformer<K> bindUntilEvent(@NonNull FragmentEvent fragmentEvent) {
    return null;
  }

  @Override
  public void showSkipButton(WebEntity webEntity, String url) {
    // url is the one the result was requested for. A reply for a page that is no longer shown is
    // dropped.
    if (webEntity == null || !url.equals(webView.getUrl())) {
      return;
    }
    // isShowed decides visibility; GONE rather than INVISIBLE means the hidden button takes no
    // layout space.
    if (webEntity.isShowed()) {
      skipButton.setVisibility(View.VISIBLE);
      ImageLoaderProvider.getLoader().displayImage(skipButton,
          webEntity.getBackGroundUrl());
      // One listener is kept and its entry is swapped on later replies, so the button opens the
      // target of the most recently shown entry.
      if (skipListener == null) {
        skipListener = new SkipClickListener(webEntity);
      } else {
        skipListener.updateEntity(webEntity);
      }
      skipButton.setOnClickListener(skipListener);
    } else {
      skipButton.setVisibility(View.GONE);
    }
  }

  private SkipClickListener skipListener;

  private class SkipClickListener implements View.OnClickListener {

    private WebEntity entity;

    SkipClickListener(WebEntity entity) {
      this.entity = entity;
    }

    void updateEntity(WebEntity entity) {
      this.entity = entity;
    }

    @Override
    public void onClick(View v) {
      ClickTracker.onClick(v);
      RouteConfig.WebRoutes
          .routeToQTuanBaoWebActivity(QTuanBaoWebActivity.this, entity.getTargetUrl());
    }
  }
}
