/*
 * Holds a card's numeric id, cuid and name as a mutable object with a getter and setter for each
 * field; the no-argument constructor leaves the id at 0 and both strings null.
 */
package unnamed;

public class MyCard {
    private  int cardId;
    private  String cardName;
    private String cuid;
    public MyCard(int cardId, String cuid, String cardName){
        this.cardId = cardId;
        this.cuid = cuid;
        this.cardName = cardName;
    }
    public MyCard(){

    }

    public int getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }
}
