// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject): creates objects and
// calls their methods by reflection.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Method;

public class JavaObject {
	private Object target;

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (matches(c, args)) {
				target = c.newInstance(args);
				return this;
			}
		}
		throw new NoSuchMethodException(className);
	}

	/** Targets the class itself, for its static methods. */
	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		target = Class.forName(className);
		return this;
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name) && matches(m, args))
				return m.invoke(target instanceof Class ? null : target, args);
		}
		throw new NoSuchMethodException(name);
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.target = RunMethod(name, args);
		return jo;
	}

	/** Boxed arguments match primitive parameters. */
	private static boolean matches(Executable e, Object[] args) {
		Class<?>[] types = e.getParameterTypes();
		int n = args == null ? 0 : args.length;
		if (types.length != n)
			return false;
		for (int i = 0; i < n; i++) {
			Class<?> t = MethodType.methodType(types[i]).wrap().returnType();
			if (args[i] != null && !t.isInstance(args[i]))
				return false;
		}
		return true;
	}
}
