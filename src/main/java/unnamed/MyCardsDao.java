/*
 * Declares storage operations for MyCard records: single and list insert and update plus delete,
 * overriding BaseDao, and reads by id or over all cards, returned as LiveData, an RxJava Single,
 * or a plain int for the table size.
 */
package unnamed;

import io.reactivex.Single;

import androidx.lifecycle.LiveData;

import java.util.List;

public abstract class MyCardsDao implements BaseDao<MyCard> {

    public abstract LiveData<MyCard> getSingleMyCard(String id);

    @Override
    public abstract void insert(MyCard card);

    @Override
    public abstract void update(MyCard card);

    @Override
    public abstract void insert(List<MyCard> cards);

    @Override
    public abstract void update(List<MyCard> cards);

    @Override
    public abstract void delete(MyCard card);

    public abstract Single<List<MyCard>> selectAllCards();

    public abstract LiveData<List<MyCard>> selectAllCardsByTimeSaved();

    public abstract Single<Integer> getIfMyCardExist(String id);

    public abstract int getMyCardsTableSize();
}
