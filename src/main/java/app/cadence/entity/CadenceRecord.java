/*
 * Serializable record that CadenceDataHandler builds from a raw sample and its computed delta.
 */
package app.cadence.entity;

import java.io.Serializable;

/**
 * 实时数据
 */
public class CadenceRecord implements Serializable{
    public final CadencePrimitiveEntity primitive;
    public final CadenceSportEntity sport;

    public CadenceRecord(CadencePrimitiveEntity primitive, CadenceSportEntity sport) {
        this.primitive = primitive;
        this.sport = sport;
    }
}
