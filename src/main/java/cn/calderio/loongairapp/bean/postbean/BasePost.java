/*
 * Defaults shared by the request beans. Gson keeps these capitalized field names, so each
 * subclass's JSON carries SaleChannel and ConstID, with SaleChannel 8 unless a setter changes it.
 */
package cn.calderio.loongairapp.bean.postbean;

public class BasePost {

    /**
     * SaleChannel : 8
     * ConstID : YOUR_CONST_ID
     */

    private int SaleChannel = 8;
    private String ConstID = "YOUR_CONST_ID";

    public int getSaleChannel() {
        return SaleChannel;
    }

    public void setSaleChannel(int saleChannel) {
        SaleChannel = saleChannel;
    }

    public String getConstID() {
        return ConstID;
    }

    public void setConstID(String constID) {
        ConstID = constID;
    }


}
