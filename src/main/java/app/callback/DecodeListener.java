package app.callback;

import com.dravanex.scale.model.g_2;

public interface DecodeListener {

    void onMeasured(g_2 scaleInfo);

}
