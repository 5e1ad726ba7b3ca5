package unnamed;

// A person that the server places on the map.
public final class ServerNpc extends Npc {

    public final void loadTemplate(short templateId) {
        this.templateId = templateId;
        // The pack is closed right after the load, so later loads look in the root again.
        ResourceLoader.openPack("/npc.sh");
        image = ResourceLoader.loadImage(String.valueOf(templateId));
        ResourceLoader.closePack();
    }
}
