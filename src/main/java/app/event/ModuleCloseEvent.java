package app.event;

/**
 * Posted on the event bus; its fields are what the subscribers read.
 */
public class ModuleCloseEvent {
    public String moduleId;
    public String moduleName;
    public int position;
    public int count;

    public ModuleCloseEvent(String moduleId, String moduleName, int position, int count) {
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.position = position;
        this.count = count;
    }
}
