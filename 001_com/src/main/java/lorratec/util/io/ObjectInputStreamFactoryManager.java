package lorratec.util.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Process-wide holder for the factory that creates ObjectInputStreams; there is only the single
 * instance returned by getInstance(), so setFactory changes the factory for every caller.
 */
public class ObjectInputStreamFactoryManager
{
	private ObjectInputStreamFactoryManager()
	{
	}
        /**
         * valeur non NULL, initialisée avec l'ObjectInputStreamFactory 
         * desservant le moins d'applications possibles (ObjectInputStream)
         */
        static private ObjectInputStreamFactoryManager instance = new ObjectInputStreamFactoryManager();

        /**
        * Gets the instance
        * @return l'instance
        */
        static public ObjectInputStreamFactoryManager getInstance()
        {
            return instance;
        }
	/**
	 * The default adds nothing and wraps the stream in a plain ObjectInputStream.
	 */
	private ObjectInputStreamFactory factory = new ObjectInputStreamFactory() {

            @Override
            public ObjectInputStream newObjectInputStream(InputStream in) throws IOException {
                return new ObjectInputStream((in));
            }
        };

	/**
         * Retourne l'objet du contexte
         * @return l'objet du contexte
         */
        public ObjectInputStreamFactory getFactory()
        {
            return factory;
        }

        /**
         * positionne l'objet du contexte
         * @param factory 
         */
        public void setFactory(ObjectInputStreamFactory factory)
        {
            // Stored as given, null included, and returned by every later getFactory() call.
            this.factory = factory;
        }
        
    public interface ObjectInputStreamFactory
    {
        public ObjectInputStream newObjectInputStream(InputStream in)  throws IOException;
    }
}
