package unnamed;

/**
 * A city monthly ticket product of the server, under the getter names the city-ticket preview uses.
 */
public class CityProduct extends Ticket {

    public double getfPriceValue() {
        return getFPriceValue();
    }

    public int getiTariffStatusId() {
        return getITariffStatusId();
    }

    public String getsTariffStatusName() {
        return getSTariffStatusName();
    }

    public String getsTariffProductName() {
        return getSTariffProductName();
    }
}
