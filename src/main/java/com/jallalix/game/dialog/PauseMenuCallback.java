/*
 * Answers SettingPanel's confirm dialog for one stored action: onConfirm runs resetAllData for 2
 * or stopHookPack for 1, and every answer, including other action values, ends with refreshMenu.
 */
package com.jallalix.game.dialog;

class PauseMenuCallback implements DialogCallback
{
    final SettingPanel menu;
    private final int action;

    PauseMenuCallback(SettingPanel menu, int action)
    {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public void onConfirm()
    {
        if (action == 2)
        {
            menu.resetAllData();
        }
        else if (action == 1)
        {
            menu.stopHookPack();
        }

        menu.refreshMenu();
    }

    @Override
    public void onNeutral()
    {
        menu.refreshMenu();
    }

    @Override
    public void onCancel()
    {
        menu.refreshMenu();
    }


}
