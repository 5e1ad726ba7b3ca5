package unnamed;

final class CloseListener implements Callback
{
    CloseListener(HelpDialog helpDialog)
    {
    }

    public final void onClose()
    {
        define.dialog = null;
    }
}
