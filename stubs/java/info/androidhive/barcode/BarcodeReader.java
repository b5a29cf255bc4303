// Stand-in for the AndroidHive barcode reader: its camera is a device, which is not rebuilt here.
// It shows a plain camera placeholder and passes a value to its listener only when one is handed
// to it, as the camera would on reading a code. Only what the app's scanner screens call.
package info.androidhive.barcode;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BarcodeReader extends TextView {

    public interface BarcodeReaderListener {
        void onScanned(String value);
    }

    private BarcodeReaderListener listener;

    public BarcodeReader(Context context) {
        super(context);
        setText("Camera");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
    }

    public void setListener(BarcodeReaderListener listener) {
        this.listener = listener;
    }

    /** A code in front of the camera. */
    public void scan(String value) {
        if (listener != null) {
            listener.onScanned(value);
        }
    }
}
