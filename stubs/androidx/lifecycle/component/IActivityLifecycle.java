// Stand-in for androidx.lifecycle.component.IActivityLifecycle (in no served androidx artifact): the proxy type ProxyRegistry makes.
package androidx.lifecycle.component;

public interface IActivityLifecycle {
}
