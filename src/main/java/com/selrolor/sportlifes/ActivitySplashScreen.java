package com.selrolor.sportlifes;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;

public class ActivitySplashScreen extends ActionBarActivity {
    // Время ожидания сплеш-скрина
    private static int SPLASH_TIME_OUT = 2000; //время отображения в мс
    private static int SPLASH_WIDTH = 720; //исходная ширина
    private static int SPLASH_HEIGHT = 1280; //исходная высота

    private AnimationDrawable mAnim;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //полноэкранный режим
        getSupportActionBar().hide();

        //анимация
        ImageView image = (ImageView) findViewById(R.id.imgLogo);
        image.setBackgroundResource(R.anim.anim_logo_splash_screen);

        //получаем размеры экрана
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int widthDisplay = metrics.widthPixels;
        int heightDisplay = metrics.heightPixels;

        //масштабируем изображение логотипа относительно текущего экрана
        image.setMinimumWidth(widthDisplay/SPLASH_WIDTH*image.getWidth());
        image.setMinimumHeight(heightDisplay/SPLASH_HEIGHT*image.getHeight());

        //запускаем анимацию
        mAnim = (AnimationDrawable) image.getBackground();
        // Posted rather than started directly, because the animation does not start reliably
        // before the view is attached.
        image.post(new Starter());

        // After 2000 ms the navigation menu opens and the splash closes, so Back does not return
        // to it.
        handler.postDelayed(new Runnable() {
            /*
             * Показывать Splash при запуске приложения в виде заглавной картинки
             * на длительность SPLASH_TIME_OUT, а после переходить на ActivityNavigationMenu
             */
            @Override
            public void run() {
                //Intent является механизмом для описания конкретного действия
                //Intent предназначен для указания класса в приложении, который будет выполнен системой при выполнении этого Intent
                Intent i = new Intent(ActivitySplashScreen.this, ActivityNavigationMenu.class);
                startActivity(i);

                // закрываем activity ActivitySplashScreen
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    // A splash left before its time, by Back, opens no menu afterwards.
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // Запускаем анимацию
    class Starter implements Runnable {
        public void run() {
            mAnim.start();
        }
    }
}
