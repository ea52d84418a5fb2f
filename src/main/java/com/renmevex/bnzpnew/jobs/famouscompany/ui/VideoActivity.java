package com.renmevex.bnzpnew.jobs.famouscompany.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.renmevex.bnzpnew.jobs.R;
import com.obdatix.lib.base.BaseActivity;
import com.obdatix.lib.validate.ToastUtils;
import com.quanovan.qimageloader.ImageLoaderProvider;
import com.quanovan.tracking.hook.ClickTracker;

/**
 * Plays a company's video: the "video_url" extra, titled by "video_title", with the
 * "video_image" cover shown until playback starts. Without a url it shows a toast and closes.
 */
public class VideoActivity extends BaseActivity {
    private VideoView videoView;
    private ImageView coverView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {
        String url = getIntent().getStringExtra("video_url");
        String title = getIntent().getStringExtra("video_title");
        String image = getIntent().getStringExtra("video_image");
        videoView = findViewById(R.id.video_view);
        coverView = findViewById(R.id.iv_video_cover);
        TextView titleView = findViewById(R.id.tv_video_title);
        ImageView backView = findViewById(R.id.iv_video_back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.onClick(v);
                finish();
            }
        });
        titleView.setText(title == null ? "" : title);
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortStr("视频地址错误");
            finish();
            return;
        }
        if (!TextUtils.isEmpty(image)) {
            ImageLoaderProvider.getLoader().displayImage(coverView, image);
        }
        videoView.setMediaController(new MediaController(this));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                coverView.setVisibility(View.GONE);
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ToastUtils.showShortStr("视频播放失败");
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(url));
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.stopPlayback();
        }
        super.onDestroy();
    }
}
