package cn.com.infostrategy.to.mdata.templetvo;

import cn.com.infostrategy.to.common.HashVO;

/** Stand-in for the platform's template defined in code: the template row and its item rows. */
public abstract class AbstractTMO {

    public abstract HashVO getPub_templet_1Data();

    public abstract HashVO[] getPub_templet_1_itemData();
}
