/*
 * Holds one history record's list of per-sport-type counts; toString prints it under the labels
 * HistoryDataEntity and listSportTypeCntData for logging.
 */
package app.history.model;

import app.device.model.SportTypeCntEntity;

import java.util.List;

public class HistoryEntity {


    private List<SportTypeCntEntity> sportTypeCounts;

    public HistoryEntity(List<SportTypeCntEntity> sportTypeCounts) {
        this.sportTypeCounts = sportTypeCounts;
    }

    @Override
    public String toString() {
        return "HistoryDataEntity{" +
                "listSportTypeCntData=" + sportTypeCounts +
                '}';
    }
}
