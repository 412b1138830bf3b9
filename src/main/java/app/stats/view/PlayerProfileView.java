/*
 * Declares the callbacks a presenter uses to fill a player profile: base info, trophies, character
 * data, two career lists, market-value history, transfers and injuries, plus empty, error and
 * no-data states. Each section has its own setter, so sections can be filled independently as
 * their data arrives.
 */
package app.stats.view;

import com.quaderel.news.model.HonorInfoListModel;
import com.quaderel.news.model.InjuryInfoModel;
import com.quaderel.news.model.TransferInfoModel;
import com.quaderel.news.stats.entity.PlayerCareerModel;
import com.quaderel.news.stats.entity.PlayerHistoryMarketValuesModel;
import com.quaderel.news.stats.entity.PlayerInfoModel;
import com.quaderel.news.stats.entity.TeamDataEntity;

import app.mvp.base.MvpView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * View side of the player profile, driven by PlayerProfilePresenter.
 */
public interface PlayerProfileView extends MvpView {
    void setTrophy(List<HonorInfoListModel> list);

    /**
     * Unlike the other setters this returns a boolean, so the caller gets a result back from
     * binding character data.
     */
    boolean setCharacters(TeamDataEntity.CharacterInfoModel playerData);

    void hideEmpty();

    void showError(String message);

    void showNodataView();

    void setupBaseInfo(PlayerInfoModel model);

    /**
     * setCareer and setNationCareer take the same model type, so the method called decides which
     * section a list fills.
     */
    void setCareer(List<PlayerCareerModel> careers);

    void setNationCareer(List<PlayerCareerModel> careers);

    /**
     * A LinkedHashMap iterates in insertion order, so the groups appear in the order the presenter
     * added them.
     */
    void setHistoryMarketValues(LinkedHashMap<String, List<PlayerHistoryMarketValuesModel>> map);

    void setTransfer(List<TransferInfoModel> models);

    void setInjuryData(List<InjuryInfoModel> infoModels);
}
