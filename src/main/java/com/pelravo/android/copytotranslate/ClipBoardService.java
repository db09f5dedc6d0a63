package com.pelravo.android.copytotranslate;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;

import com.pelravo.android.util.CommonUtils;
import com.pelravo.android.util.StringUtils;

/**
 * While it runs, newly copied text is searched.
 */
public class ClipBoardService extends Service implements ClipboardManager.OnPrimaryClipChangedListener {
    private ClipboardManager clipboard;

    @Override
    public void onCreate() {
        super.onCreate();
        clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboard.addPrimaryClipChangedListener(this);
    }

    @Override
    public void onDestroy() {
        clipboard.removePrimaryClipChangedListener(this);
        super.onDestroy();
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return;
        CharSequence text = clip.getItemAt(0).coerceToText(this);
        if (!StringUtils.isBlank(text)) {
            CommonUtils.searchWord(this, text.toString().trim(), "cts");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
