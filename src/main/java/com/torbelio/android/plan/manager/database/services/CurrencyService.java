/*
 * Reads and writes cached exchange-rate rows through a DB_QyerRate DAO, and converts amounts
 * between currency unit names. findRateKByNames looks up both units' rows and derives a
 * multiplication factor from their exchange_rate values. findSpendByNames multiplies an amount by
 * that factor. The two-argument overload converts into the default unit name, which is read from
 * common prefs once, at construction.
 */
package com.torbelio.android.plan.manager.database.services;

import com.rentalor.util.CollectionUtil;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.joy.utils.LogMgr;
import com.torbelio.android.plan.QyerApplication;
import com.torbelio.android.plan.manager.database.dao.BaseDaoImpl;
import com.torbelio.android.plan.manager.database.models.DB_QyerRate;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CurrencyService {

    private BaseDaoImpl<DB_QyerRate, Integer> mQyerRateDao = null;
    private String mCurrencyDef;

    public CurrencyService() {
        mQyerRateDao = new BaseDaoImpl<DB_QyerRate, Integer>(QyerApplication.getContext(), DB_QyerRate.class);
        // The unit name is captured here, so for the life of this instance the two-argument
        // findSpendByNames keeps converting into this value.
        mCurrencyDef = QyerApplication.getCommonPrefs().getSystemCurrencyDefault().unit_name;
    }

    public boolean saveOrUpdate(List<DB_QyerRate> rates) {
        try {
            mQyerRateDao.saveOrUpdate(rates);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public DB_QyerRate findRateByUnitName(String unitName) {
        DB_QyerRate result = null;
        try {
            // Takes the first row whose unit_name matches; no match or an SQLException leaves the
            // result null.
            List<DB_QyerRate> rates =  mQyerRateDao.query("unit_name",unitName);
            if(CollectionUtil.isNotEmpty(rates)){
                result = rates.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<DB_QyerRate> findCurrencyList(){
        try {
            QueryBuilder<DB_QyerRate, Integer> qb= mQyerRateDao.getDao().queryBuilder();
            // Rows come back in ascending pinyin order; on any failure an empty list is returned,
            // never null.
            qb.orderBy("pinyin",true);
            PreparedQuery<DB_QyerRate> preQurey=qb.prepare();
            return mQyerRateDao.query(preQurey);
        }catch (Exception e){
            e.printStackTrace();
            LogMgr.e(e.getMessage());
        }
        return new ArrayList<DB_QyerRate>();
    }

    public double findRateKByNames(String from, String to) {

        // The factor stays 1 whenever the needed rows cannot be found.
        double result = 1;
        DB_QyerRate from_rate = findRateByUnitName(from);
        DB_QyerRate to_rate = findRateByUnitName(to);
        if(from_rate != null && to_rate != null) {
            // Ratio of the two stored rates; for example, a from rate of 2.0 and a to rate of 0.5
            // give 4.0.
            result = from_rate.exchange_rate / to_rate.exchange_rate;
        } else if(from.equals("CNY") && to_rate != null) {
            result = 1 / to_rate.exchange_rate;
        } else if(to.equals("CNY") && from_rate != null) {
            result = from_rate.exchange_rate;
        }

        return result;
    }

    public double findSpendByNames(String fromStr,String toStr,double fromDouble) {
        double result = fromDouble;
        // When the two names are equal the amount is returned without a lookup; fromStr must be
        // non-null, because equals is called on it.
        if (!fromStr.equals(toStr)) {
            double k = findRateKByNames(fromStr, toStr);
            result = result * k;
        }
        return result;
    }

    public double findSpendByNames(String fromStr,double fromDouble) {
        double result = findSpendByNames(fromStr,mCurrencyDef,fromDouble);
        return result;//当前默认币种
    }
}
