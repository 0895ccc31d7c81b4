package lorratec.util;

/**
 * Marks an object that drives an {@link lorratec.generic.IControlable}.
 */
public interface Controler
{
}
