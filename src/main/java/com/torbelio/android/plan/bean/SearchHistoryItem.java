package com.torbelio.android.plan.bean;

import com.torbelio.android.plan.activity.search.SearchType;

import java.io.Serializable;

/**
 * One entry of a search history, kept in the caches and prefs as a Serializable. searchType says
 * which of the other fields holds the entry: a city, hotel or POI that was added, a country or
 * city of the destination search, or a keyword of the guide, ask or plan library search.
 */
public class SearchHistoryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private SearchType searchType;
    private City addCity;
    private HotelDetail addHotel;
    private PoiDetail addPoi;
    private CountryCityHistory countryCityHistory;
    private String guideKeyword;
    private String askKeyWord;
    private String libraryKeyWord;

    public SearchType getSearchType() {
        return searchType;
    }

    public void setSearchType(SearchType searchType) {
        this.searchType = searchType;
    }

    /**
     * For the older search screens, which name their types with the create package's enum: the
     * value of the same name.
     */
    public void setSearchType(com.torbelio.android.plan.activity.create.SearchType searchType) {
        this.searchType = searchType == null ? null : SearchType.valueOf(searchType.name());
    }

    public City getAddCity() {
        return addCity;
    }

    public void setAddCity(City addCity) {
        this.addCity = addCity;
    }

    public HotelDetail getAddHotel() {
        return addHotel;
    }

    public void setAddHotel(HotelDetail addHotel) {
        this.addHotel = addHotel;
    }

    public PoiDetail getAddPoi() {
        return addPoi;
    }

    public void setAddPoi(PoiDetail addPoi) {
        this.addPoi = addPoi;
    }

    public CountryCityHistory getCountryCityHistory() {
        return countryCityHistory;
    }

    public void setCountryCityHistory(CountryCityHistory countryCityHistory) {
        this.countryCityHistory = countryCityHistory;
    }

    public String getGuideKeyword() {
        return guideKeyword;
    }

    public void setGuideKeyword(String guideKeyword) {
        this.guideKeyword = guideKeyword;
    }

    public String getAskKeyWord() {
        return askKeyWord;
    }

    public void setAskKeyWord(String askKeyWord) {
        this.askKeyWord = askKeyWord;
    }

    public String getLibraryKeyWord() {
        return libraryKeyWord;
    }

    public void setLibraryKeyWord(String libraryKeyWord) {
        this.libraryKeyWord = libraryKeyWord;
    }
}
