/*
 * Runs a character writing drill. On start it makes sure the bundled database file is in
 * DBHelper.DB_PATH, loads the level 8, tag 101 rows and lists them. Picking an item plays its
 * sound, and when that sound ends the tracing view appears with the item's stroke data. The first
 * finished write hides the tracing view and replays the sound; when that sound ends, the character
 * grows, a success sound plays and, a second later, the next item is selected, closing the screen
 * after the last one. miSelectAlphabetPosition, mCharacterData and miWriteCount carry this state
 * between the callbacks.
 */
package com.rentalix.sample;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalix.sample.ui.AlphabetWriteControllerLayout;
import com.rentalix.snu.lang.edu.lab.ui.AlphabetWriteView;
import com.rentalix.sample.util.Common;
import com.rentalix.sample.util.SoundMediaManager;
import com.rentalix.snu.lang.edu.lab.R;
import com.rentalix.snu.lang.edu.lab.util.FontUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends Activity implements AlphabetWriteControllerLayout.OnWriteCompletionListener {
    /**
     * Index into mDataList of the item on screen; the list adapter also reads it to highlight that
     * row.
     */
    private int miSelectAlphabetPosition;
    /**
     * Counts write completions since the item was set up. The sound-completion listener treats 0
     * as the first sound of an item and any other value as the sound replayed after writing.
     */
    private int miWriteCount;

    private AlphabetWriteControllerLayout mWriteController;
    private AlphabetWriteView mWriteView;
    private AlphabetListAdapter mAlphabetAdapter;
    private ListView mAlphabetListView;
    private TextView mAlphabetTextView;
    private TextView mMeanTextView;
    private ImageView mItemImageView;

    /**
     * Only this manager has a completion listener, and that listener drives the steps that follow
     * each item sound.
     */
    private SoundMediaManager mAlphabetSoundManager;
    private SoundMediaManager mSuccessWordSoundManager;
    private SoundMediaManager mSuccessSoundManager;

    private Animation mGrowthBigAnimation;
    private Animation mSuccessAnimation;

    private DBHelper mDbHelper;
    private ArrayList<CharacterData> mDataList;
    private CharacterData mCharacterData;

    public MainActivity() {
        this.miSelectAlphabetPosition = 0;
        this.miWriteCount = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_write);

        // initialize must run before DBHelper opens the file, and initLayout needs mDataList
        // filled because it reads the item at position 0.
        setDeviceType();
        initialize();

        mDbHelper = new DBHelper(this);
        mDataList = mDbHelper.getCharacterItemList(8, 101);

        initLayout();

        // After 200 ms on the main thread, selects position 0 as if the user had tapped it, which
        // starts the sound and write cycle.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                selectedAlphabetList(null, miSelectAlphabetPosition);
            }
        }, 200);
    }

    /**
     * Picks Common.DEVICE from densityDpi alone for the xxxhigh, xxhigh, xhigh and medium buckets.
     * Only when none of these match does the height decide: exactly 600 px gives tab_hdpi and any
     * other height gives phone_hdpi. Example: 240 dpi with a 600 px height gives tab_hdpi, and 240
     * dpi with 800 px gives phone_hdpi.
     */
    private void setDeviceType() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int density_dpi = dm.densityDpi;

        if (density_dpi == DisplayMetrics.DENSITY_XXXHIGH) {
            Common.DEVICE = Common.DeviceType.phone_xxxhdpi;
        } else if (density_dpi == DisplayMetrics.DENSITY_XXHIGH) {
            Common.DEVICE = Common.DeviceType.phone_xxhdpi;
        } else if (density_dpi == DisplayMetrics.DENSITY_XHIGH) {
            Common.DEVICE = Common.DeviceType.phone_xhdpi;
        } else if (density_dpi == DisplayMetrics.DENSITY_MEDIUM)
        {
            Common.DEVICE = Common.DeviceType.tab_mdpi;
        } else if (height == 600)
        {
            Common.DEVICE = Common.DeviceType.tab_hdpi;
        } else
        {
            Common.DEVICE = Common.DeviceType.phone_hdpi;
        }
        Log.e("IntroActivity", "setDeviceType() result, Device is " + Common.DEVICE);
    }

    /**
     * Copies the database asset in only two cases: when the folder is missing and mkdir succeeds,
     * or when the folder exists without the file, in which case each entry in it is deleted first.
     * When both the folder and the file are present nothing is touched, so a changed asset reaches
     * the device only under a new DB_NAME.
     */
    private void initialize() {
        // check DB file exist
        File folder = new File(DBHelper.DB_PATH);
        if (!folder.exists()) {
            boolean result = folder.mkdir();
            if (result) {
                File outfile = new File(DBHelper.DB_PATH + DBHelper.DB_NAME);
                AssetManager assets = getResources().getAssets();

                try {
                    InputStream is = assets.open(DBHelper.DB_NAME, AssetManager.ACCESS_BUFFER);
                    // The whole asset is read into one buffer sized by available() and written out
                    // in a single call.
                    long filesize = is.available();
                    byte[] tempData = new byte[(int) filesize];
                    is.read(tempData);
                    is.close();

                    outfile.createNewFile();

                    FileOutputStream fos = new FileOutputStream(outfile);
                    fos.write(tempData);
                    fos.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A partial copy is removed, so the next start copies the asset again.
                    outfile.delete();
                }
            }
        } else {
            File outfile = new File(DBHelper.DB_PATH + DBHelper.DB_NAME);
            if (!outfile.exists()) {
                File[] childFileList = folder.listFiles();

                // Each entry of the folder is deleted before the copy.
                for (File childFile : childFileList) {
                    childFile.delete();
                }

                AssetManager assets = getResources().getAssets();

                try {
                    InputStream is = assets.open(DBHelper.DB_NAME, AssetManager.ACCESS_BUFFER);
                    long filesize = is.available();
                    byte[] tempData = new byte[(int) filesize];
                    is.read(tempData);
                    is.close();

                    outfile.createNewFile();

                    FileOutputStream fos = new FileOutputStream(outfile);
                    fos.write(tempData);
                    fos.close();

                } catch (Exception e) {
                    e.printStackTrace();
                    // A partial copy is removed, so the next start copies the asset again.
                    outfile.delete();
                }
            }
        }
    }

    /**
     * initialize layout
     */
    private void initLayout() {
        // The current item must exist here; with an empty mDataList this get throws.
        mCharacterData = mDataList.get(miSelectAlphabetPosition);

        Button refreshButton = (Button) findViewById(R.id.btn_rewrite);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the strokes and reloads the current item's stroke data. miWriteCount is
                // left as it is, so once the first completion has happened, later completions
                // start nothing.
                mWriteView.clearText();
                mWriteController.setAlphabetSeq(mCharacterData.getPoints());
            }
        });

        mAlphabetAdapter = new AlphabetListAdapter(mDataList);
        mWriteView = (AlphabetWriteView) findViewById(R.id.alphabet_write_view);
        mWriteController = (AlphabetWriteControllerLayout) findViewById(R.id.alphabet_write_controll_layout);
        // Ties the controller to the view it draws on and makes this activity receive each write
        // completion.
        mWriteController.setAlphabetWriteView(mWriteView);
        mWriteController.setOnWriteCompletionListener(this);

        mAlphabetListView = (ListView) findViewById(R.id.alphabet_list_view);
        mAlphabetListView.setAdapter(mAlphabetAdapter);
        mAlphabetListView.setDrawSelectorOnTop(false);
        mAlphabetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                selectedAlphabetList(view, position);
            }
        });

        // image view
        mItemImageView = (ImageView) findViewById(R.id.item_img_view);

        // set alphabet text view
        mAlphabetTextView = (TextView) findViewById(R.id.tv_alphabet);
        mAlphabetTextView.setTypeface(FontUtils.INSTANCE.getGlobalFont(getAssets()));

        // set mean tone word index
        mMeanTextView = (TextView) findViewById(R.id.word_index_text_view);
        mMeanTextView.setTypeface(FontUtils.INSTANCE.getGlobalBoldFont(getAssets()), Typeface.NORMAL);

        // Sound Manager
        mAlphabetSoundManager = new SoundMediaManager(getApplicationContext());
        mAlphabetSoundManager.setOnCompletionListener(mAlphabetSoundPlayCompletionListener);

        mSuccessWordSoundManager = new SoundMediaManager(getApplicationContext());
        mSuccessSoundManager = new SoundMediaManager(getApplicationContext());

        // Alpphabet successful writing animation
        mGrowthBigAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.growth_big);
        // When the growth ends, the character turns light and playSuccessWordSound plays the
        // success sound and schedules the move to the next item.
        mGrowthBigAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAlphabetTextView.setTextColor(getResources().getColor(android.R.color.background_light));
                playSuccessWordSound();
            }
        });

        // Success animation
        mSuccessAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.growth_rotation_big);
        // Ends by moving to the next item, the same step that playSuccessWordSound schedules.
        mSuccessAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                moveNextAlphabet();
            }
        });
    }

    /**
     * move to next character
     */
    private void moveNextAlphabet() {
        // Example: with 5 items at position 4, next is 5, which is not below 5, so the screen
        // closes through onBackPressed.
        int iNextPosition = miSelectAlphabetPosition + 1;

        if (iNextPosition >= mDataList.size()) {
            onBackPressed();
        } else {
            selectedAlphabetList(null, iNextPosition);
        }
    }

    /**
     * Stops the item sound and word sound managers; mSuccessSoundManager is not stopped here.
     */
    private void releaseSound() {
        if (mAlphabetSoundManager != null) {
            mAlphabetSoundManager.stop();
        }

        if (mSuccessWordSoundManager != null) {
            mSuccessWordSoundManager.stop();
        }
    }

    /**
     * After writing listener( Called after the end of each alphabet )
     */
    @Override
    public void OnWriteCompletionListener(String strAlphabet, int iAlphabetIndex) {
        // Only the first completion since initAlphabetWrite reset the count hides the tracing view
        // and replays the item sound. When that sound ends, the listener sees a count of 1 and
        // starts the growth animation. Later completions only raise the count.
        miWriteCount++;

        // Hide the ControllerLayout at the end of writing
        if (miWriteCount == 1) {
            mWriteView.clearText();
            mWriteView.setVisibility(View.GONE);
            mWriteController.setVisibility(View.GONE);
            playAlphabetSound();
        }

    }

    /**
     * Alphabet select
     * @param view
     * @param iAlphabetIndex
     */
    private void selectedAlphabetList(View view, int iAlphabetIndex) {
        // Resets the screen for the item at iAlphabetIndex: it clears and hides the tracing view
        // and scrolls the list to the item. It then shows either the item's picture or its
        // character before playing its sound.
        releaseSound();
        mWriteView.clearText();
        mWriteController.setVisibility(View.GONE);

        // Rows are rebuilt on a later layout pass, by which time miSelectAlphabetPosition below
        // holds the new index, so the adapter highlights the new row.
        mAlphabetListView.invalidateViews();
        mAlphabetListView.setSelectionFromTop(iAlphabetIndex, 0);

        miSelectAlphabetPosition = iAlphabetIndex;
        mCharacterData = mDataList.get(iAlphabetIndex);

        // show image
        if (mCharacterData.getImg() != null) {
            mAlphabetTextView.setVisibility(View.GONE);
            initAlphabetWrite();

            String strImg = mCharacterData.getImg();
            // Drops the last four characters, the file extension, so a value such as "cat.png"
            // becomes the drawable name "cat".
            strImg = strImg.substring(0, strImg.length() - 4);
            // Full opacity while the sound plays; the sound-completion listener later lowers it to
            // 100.
            mItemImageView.setAlpha(0xFFFF);
            mItemImageView.setImageResource(getResources().getIdentifier(strImg, "drawable", getPackageName()));
            mItemImageView.setVisibility(View.VISIBLE);
        } else {
            mItemImageView.setVisibility(View.GONE);
            preShowAlphabetWriteView();
            initAlphabetWrite();
        }

        // With miWriteCount just reset to 0, the end of this sound opens the tracing view.
        playAlphabetSound();
    }

    /**
     * Play alphabet sound Determine sound file from the resources for each file
     */
    private void playAlphabetSound() {
        if(mAlphabetSoundManager != null) {
            // word resource name
            String soundResName = mCharacterData.getSound();
            // Uses the same four-character extension strip as the picture name and looks the
            // result up in res/raw; getIdentifier gives 0 when no resource matches.
            soundResName = soundResName.substring(0, soundResName.length() - 4);

            // get resource id
            int iSoundResId = this.getResources().getIdentifier(soundResName, "raw", this.getPackageName());
            mAlphabetSoundManager.playSound(iSoundResId, false);
        }
    }

    /**
     * Before show alpbabet write view
     */
    private void preShowAlphabetWriteView() {
        mAlphabetTextView.setText(mCharacterData.getChinese());
        mAlphabetTextView.setTextColor(getResources().getColor(android.R.color.black));
        mAlphabetTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Show alphabet write view
     */
    private void showAlphabetWriteView() {
        // The character is grayed while the tracing view is shown, and the view starts empty with
        // the item's stroke data.
        mAlphabetTextView.setTextColor(getResources().getColor(android.R.color.darker_gray));

        mWriteController.setAlphabetSeq(mCharacterData.getPoints());
        mWriteController.setVisibility(View.VISIBLE);
        mWriteView.clearText();
        mWriteView.setVisibility(View.VISIBLE);
    }

    /**
     * Play Success Sound File after writing Set word text view
     */
    private void playSuccessSound() {
        // Needs a non-null word array and a view id for each index: 3 words fill word_1, word_2
        // and word_3.
        mSuccessSoundManager.playSound(R.raw.success, false);
        String[] word = mCharacterData.getWord();

        int id;
        TextView textView;
        for (int i = 0; i < word.length; i++) {
            id = this.getResources().getIdentifier(String.format("word_%d", i + 1), "id", this.getPackageName());
            textView = (TextView) findViewById(id);
            textView.setTypeface(FontUtils.INSTANCE.getGlobalFont(getAssets()), Typeface.BOLD);
            textView.setText(word[i]);
        }
    }

    /**
     * Play Word Success Sound File after writing
     */
    private void playSuccessWordSound() {
        mSuccessSoundManager.playSound(R.raw.success, false);
        // Advances after a fixed 1000 ms, without waiting for the success sound to finish, unless
        // another item was picked or the screen closed meanwhile.
        final int iPosition = miSelectAlphabetPosition;
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (iPosition == miSelectAlphabetPosition && !isFinishing()) moveNextAlphabet();
            }
        }, 1000);
    }

    /**
     * write initialize
     */
    private void initAlphabetWrite() {
        // Starting from 0 makes the next write completion count as the first.
        miWriteCount = 0;	// initialize write count

        // Shows the meaning followed by the tone in red, built as HTML.
        mMeanTextView.setText(Html.fromHtml(String.format("%s <font color=\"#bb2f29\">%s</font>", mCharacterData.getMean(), mCharacterData.getTone())));
        mMeanTextView.setVisibility(View.VISIBLE);
    }

    /**
	 * Alphabet list adapter
	 *
	 */
    class AlphabetListAdapter extends ArrayAdapter<CharacterData> {
        ArrayList<String> listData = null;
        ArrayList<CharacterData> dataList = null;

        public AlphabetListAdapter(ArrayList<CharacterData> dataList) {
            super(MainActivity.this, R.layout.alphabet_list_row, dataList);
            this.dataList = dataList;
        }

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row shows one item's character in bold in the global font, light for the row at
			// miSelectAlphabetPosition and gray for every other row.
			String strCurrentData = dataList.get(position).getChinese();
			// A new row is inflated on every call, and convertView is not reused.
			View rowView = getLayoutInflater().inflate(R.layout.alphabet_list_row, parent, false);
			ViewWrapper viewWrapper = new ViewWrapper(rowView);
			rowView.setTag(viewWrapper);
			TextView currentAlphabetView = viewWrapper.getAlphabetTextView();

            if (miSelectAlphabetPosition == position) {
                currentAlphabetView.setTextColor(getResources().getColor(android.R.color.background_light));
            } else {
                currentAlphabetView.setTextColor(getResources().getColor(android.R.color.darker_gray));
            }

            currentAlphabetView.setTypeface(FontUtils.INSTANCE.getGlobalFont(getAssets()), Typeface.BOLD);
            currentAlphabetView.setText(strCurrentData);

            return rowView;
		}
	}
	
	/**
	 * View Wrapper Class
	 *
	 */
	class ViewWrapper {
		private View mBaseView = null;
		private TextView mTextView = null;

		public ViewWrapper(View baseView) {
			mBaseView = baseView;
		}
		
		public TextView getAlphabetTextView() {
			// Looks the TextView up once and keeps it for later calls.
			if (mTextView == null) {
				mTextView = (TextView)mBaseView.findViewById(R.id.alphabet_textview);
			}
            return mTextView;
        }
	}

    /**
     * Each alphabet completion listener
     */
    private SoundMediaManager.OnPlayCompletionListener mAlphabetSoundPlayCompletionListener = new SoundMediaManager.OnPlayCompletionListener() {
        @Override
        public void onPlayCompletion(int iResId) {
            // image show
            if (miWriteCount == 0) {
                if (mCharacterData.getImg() != null) {
                    mItemImageView.setAlpha(100);
                    mAlphabetTextView.setText(mCharacterData.getChinese());
                    mAlphabetTextView.setVisibility(View.VISIBLE);
                }
                showAlphabetWriteView();
            } else {
                // Otherwise the sound was replayed after a write. After 500 ms the character is
                // shown in black and grows, and the end of that animation leads on to the success
                // sound.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        preShowAlphabetWriteView();
                        mAlphabetTextView.setVisibility(View.VISIBLE);
                        mAlphabetTextView.clearAnimation();
                        mAlphabetTextView.startAnimation(mGrowthBigAnimation);
                    }
                }, 500);
            }
        }
    };
}
