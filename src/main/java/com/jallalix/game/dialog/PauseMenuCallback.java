package com.jallalix.game.dialog;

class PauseMenuCallback implements DialogCallback
{
    final PauseMenu2 menu;
    private final int action;

    PauseMenuCallback(PauseMenu2 menu, int action)
    {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public void onConfirm()
    {
        // Action 2 resets the game, action 1 stops; any other value only closes the dialog.
        if (action == 2)
        {
            menu.quitToMenu();
        }
        else if (action == 1)
        {
            menu.stopSoundEffects();
        }

        // Every answer, including confirm, ends by closing the dialog and restoring the menu.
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
