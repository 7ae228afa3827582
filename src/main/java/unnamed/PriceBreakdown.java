/*
 * Holds one product's price parts, keyed by IdProd, as independent values with getters and
 * setters.
 */
package unnamed;

public class PriceBreakdown {
    private int IdProd;
    /**
     * No setter recomputes the others, so Cena, Osnova, DDV and Neobdavceno agree with each other
     * only if the caller sets them that way.
     */
    private double DavcnaStopnja, Osnova, DDV, Neobdavceno, Cena;

    public PriceBreakdown() {
    }

    public double getCena() {
        return this.Cena;
    }

    public double getDDV() {
        return this.DDV;
    }

    public double getDavcnaStopnja() {
        return this.DavcnaStopnja;
    }

    public int getIdProd() {
        return this.IdProd;
    }

    public double getNeobdavceno() {
        return this.Neobdavceno;
    }

    public double getOsnova() {
        return this.Osnova;
    }

    public void setCena(double d) {
        this.Cena = d;
    }

    public void setDDV(double d) {
        this.DDV = d;
    }

    public void setDavcnaStopnja(double d) {
        this.DavcnaStopnja = d;
    }

    public void setIdProd(int i) {
        this.IdProd = i;
    }

    public void setNeobdavceno(double d) {
        this.Neobdavceno = d;
    }

    public void setOsnova(double d) {
        this.Osnova = d;
    }

}
