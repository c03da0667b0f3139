/*
 * Serializable record that CadenceDataHandler builds from a raw sample and its computed delta.
 */
package app.cadence.entity;

import java.io.Serializable;

/**
 * 实时数据
 */
public class CadenceRecord implements Serializable{
    public CadenceRecord(CadencePrimitiveEntity primitive, CadenceSportEntity sport) {
    }
}
