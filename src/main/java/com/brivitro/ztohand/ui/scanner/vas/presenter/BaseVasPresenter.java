package com.brivitro.ztohand.ui.scanner.vas.presenter;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.ztohand.ui.scanner.vas.callback.VasView;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;

import java.util.List;

/**
 * Base of the value-added-service walkers: start hands over the list, processVas walks it from
 * (0, 0) and hands the list, minus the eliminated Vas, to vasView at the end.
 */
public abstract class BaseVasPresenter {

    protected IBaseView view;
    protected VasView vasView;
    /**
     * The list being walked; the walkers remove eliminated Vas from it in place.
     */
    protected List<Vas> vasList;

    public BaseVasPresenter(IBaseView view, VasView vasView) {
        this.view = view;
        this.vasView = vasView;
    }

    public void start(List<Vas> vasList) {
        this.vasList = vasList;
        processVas(0, 0, vasList);
    }

    public abstract void processVas(int position, int count, List<Vas> vasList);

    /**
     * An entity the walk announces: its sound is played (-1 is none).
     */
    protected void recordEntity(Vas.Entity entity) {
        if (entity.getSoundId() != -1) {
            SoundUtil.play(entity.getSoundId());
        }
    }
}
