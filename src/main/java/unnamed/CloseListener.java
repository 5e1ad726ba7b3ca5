package unnamed;

final class CloseListener implements Callback
{
    CloseListener(HelpDialog helpDialog)
    {
    }

    /**
     * Clears the static popup field on GameCanvas; the constructor ignores its dialog argument.
     */
    public final void run()
    {
        GameCanvas.popup = null;
    }
}
