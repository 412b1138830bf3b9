// Stand-in for the Flutter engine, which is not rebuilt here (no Dart runs): i_2 is the obfuscated name the code
// uses for the plugin MethodCall: a is the method name, b (and b()) the arguments.
package di;

public class i_2 {
    public final String a;
    public final Object b;

    public i_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    public Object b() {
        return b;
    }
}
