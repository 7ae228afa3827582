/*
 * Backs the physical card screen by combining local card storage with a server lookup. Reads come
 * back as LiveData from the data source. The saved-count check and the server's card type land in
 * saveResult and cardType. Writes run on the io scheduler and are held in compositeDisposable.
 * saveCard relies on setCards having been called with the shown list, because a rename only
 * reaches cards found there.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * The card screen's data: the saved cards of the database, the card of a number, whether a
 * number is saved already, and the type the server gives a card number.
 */
public class PhysicalCardViewModel extends BaseViewModel {

    public final MutableLiveData<Integer> saveResult = new MutableLiveData<>();
    public final MutableLiveData<CardType> cardType = new MutableLiveData<>();
    public LiveData<List<MyCard>> myCards;
    public List<MyCard> cards;

    public PhysicalCardViewModel(TicketService apiService, DataSource dataSource) {
        super(apiService, dataSource);
    }

    public LiveData<MyCard> findCardsByCuid(String cuid) {
        return dataSource.getCardByCuid(cuid);
    }

    public LiveData<List<MyCard>> getMyCards() {
        // The query runs once and is cached, so every observer of getMyCards shares the same
        // LiveData.
        if (myCards == null) {
            myCards = dataSource.getLocalMyCardsByTimeSaved();
        }
        return myCards;
    }

    /**
     * The saved cards as the screen shows them; saveCard looks a saved card up among them.
     */
    public void setCards(List<MyCard> cards) {
        this.cards = cards;
    }

    /**
     * How many saved cards have this number arrives in getSaveResult.
     */
    public void rememberCard(String cuid) {
        // The callback hands saveResult to the data source, so the count is written there rather
        // than returned.
        dataSource.getIfMyCardAlreadySaved(cuid, new LocalQueryCallback<Integer>() {
            @Override
            public MutableLiveData<Integer> provideMutableLiveData() {
                return saveResult;
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.error("PhysicalCardViewModel", throwable, "card not saved");
            }
        });
    }

    public LiveData<Integer> getSaveResult() {
        return saveResult;
    }

    /**
     * A new number is stored as a new card; a saved one, if the screen shows it, takes the name.
     */
    public void saveCard(String cuid, String cardName, boolean saved) {
        write(() -> {
            if (!saved) {
                dataSource.insertAllMyCardsList(Collections.singletonList(new MyCard(0, cuid, cardName)));
            } else if (cards != null) {
                for (MyCard card : cards) {
                    if (card.getCuid().equals(cuid)) {
                        card.setCardName(cardName);
                        dataSource.updateMyCard(card);
                    }
                }
            }
        });
    }

    public void deleteCard(MyCard card) {
        write(() -> dataSource.deleteMyCard(card));
    }

    /**
     * The database takes no writes on the main thread.
     */
    private void write(Action action) {
        // subscribeOn moves the action off the main thread. Errors are only logged, and the
        // subscription is kept in compositeDisposable with the view model's other work.
        compositeDisposable.add(Completable.fromAction(action).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> Logger.error("PhysicalCardViewModel", throwable, "card not written")));
    }

    /**
     * The server's type of the card number arrives in getCardType; a number it does not know is
     * INVALID.
     */
    public void lookupCard(String cuid) {
        apiService.getCard(cuid, new BaseCallback<CardResponse>() {
            @Override
            public void onSuccess(CardResponse data) {
                // A null type from the server becomes INVALID, so observers never receive null
                // from this path; setValue also requires the callback to run on the main thread.
                cardType.setValue(data.getCardType() != null ? data.getCardType() : CardType.INVALID);
            }
        });
    }

    public LiveData<CardType> getCardType() {
        return cardType;
    }
}
