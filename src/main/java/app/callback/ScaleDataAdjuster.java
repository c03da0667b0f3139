package app.callback;

import com.dravanex.scale.model.h_2;

public interface ScaleDataAdjuster {
    h_2 transform(h_2 rawData);
}
