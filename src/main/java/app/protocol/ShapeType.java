/*
 * Lists body-shape choices. getValue returns 0 to 4, which here equals each constant's ordinal.
 */
package app.protocol;

public enum ShapeType {
    SHAPE_NONE("未选择体型",0),
    SHAPE_SLIM("纤瘦、苗条型",1),
    SHAPE_NORMAL("匀称、标准型",2),
    SHAPE_STRONG("健美肌肉型",3),
    SHAPE_PLIM("丰满、超重型",4);

    private int value;
    ShapeType(String name, int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
