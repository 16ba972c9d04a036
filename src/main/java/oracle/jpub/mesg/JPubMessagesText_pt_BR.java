package oracle.jpub.mesg;

import java.util.ListResourceBundle;

/**
 * Translated message table for the pt_BR locale. ResourceBundle.getBundle finds this class only
 * because its name is the family's base name followed by "_pt_BR".
 */
public class JPubMessagesText_pt_BR
  extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this once, on the first lookup, and copies the pairs into its own
   * lookup table.
   */
  public Object[][] getContents() {
    return contents;
  }

  /**
   * Each row is a {key, value} pair. The key must be a String and the value must not be null, or
   * loading the table throws.
   */
  static final Object[][] contents = {
      {"105", // Método {0} não gerado, método contém tipo de parâmetro não suportado
       "ERRO: O método \"{0}\" não foi gerado porque utiliza um tipo que não é aceito no momento"},
      {"107", // Opção -methods = {0} inválida
       "ERRO: Opção -methods={0} é inválida"},
      {"108", // Opção -case = {0} inválida
       "ERRO: Opção -case={0} é inválida"},
      {"109", // Opção implements = {0} inválida
       "ERRO: Opção -implements={0} é inválida"},
      {"110", // Opção -mapping = {0} inválida
       "ERRO: Opção -mapping={0} é inválida"},
      {"112", // Opção -numbertypes inválida
       "ERRO: Opção -numbertypes={0} é inválida"},
      {"113", // Opção -lobtypes inválida
       "ERRO: Opção -lobtypes={0} é inválida"},
      {"114", // Opção -builtintypes inválida
       "ERRO: Opção -builtintypes={0} é inválida"},
      {"117", // Nada gerado, devido ao fato de que o tipo de objeto e package só podem ser gerados se -methods=true for usado
       "ERRO: Nada foi gerado para o pacote {0} porque \"-methods=true\" não foi especificado"},
      {"119", // Opção -usertypes inválida
       "ERRO: Opção -usertypes={0} é inválida"},
      {"121", // Erro de análise do arquivo de propriedades
       "ERRO: Não é possível ler o arquivo de Propriedades \"{0}\""},
      {"122", // SQLData usado com tipo de objeto/conjunto, gerando classes possivelmente não portáveis
       "ADVERTÊNCIA: Você solicitou classes SQLData que talvez não sejam portáveis"},
      {"126", // Tipo de índice de método não corrente devido, provavelmente, a um tipo de objeto/conjunto pré-existente
       "ERRO INTERNO: Incompatibilidade de tipo de índice de método para o tipo {0}. Esperava {1} métodos, encontrou {2} métodos"},
      {"130", // Arrays e referências são o único tipo de elemento de array permitido.
       "ERRO: Tipo de elemento de array {0} não é suportado"},
      {"131", // SQLException ao tentar registrar o driver
       "SQLException: {0} ao registrar {1} como driver JDBC"},
      {"132", // Incapaz de registrar o driver
       "Não é possível registrar {0} como driver JDBC"},
      {"150", // Valor errado para a opção -compatible
       "Valor inválido para -compatible: {0}. Deve ser definido como ORAData ou CustomDatum."},

      {"151", // Valor errado para a opção -access
       "Valor inválido para -access: {0}. Deve ser definido como público, protegido ou pacote."},

      {"152", // Mapeamento para CustomDatum por compatibilidade ORAData
       "Advertência: A interface oracle.sql.ORAData não é suportada pelo driver JDBC. Em vez disso, o mapeamento está sendo efetuado para oracle.sql.CustomDatum. Use -compatible=CustomDatum para evitar esta mensagem no futuro."},

      {"153", // Valor errado para tipo de opção -context
       "Valor inválido para -context: {0}. Deve ser definido como gerado ou DefaultContext."},

      {"154", // Opção -gensubclass errada
       "Valor inválido para -gensubclass: {0}. Esse valor deve ser definido como verdadeiro, falso, impor ou call-super."},
      {"155", // Formato de especificação de parâmetro inválido
       "Formato inválido para especificação de parâmetro: :\"{\"{0}\"}\". Use o formato :\"{\"<nome do parâmetro> <nome do tipo SQL>\"}\"; por exemplo, :\"{\"empno NUMBER\"}\". "},

      {"m1092", // descrição de -types
       "   Um tipo -spec consiste em um a três nomes separados por dois-pontos."},
      {"m1093", // descrição de -types
       "  O primeiro nome é o tipo SQL a ser traduzido."},
      {"m1094", // descrição de -types
       "   O segundo nome opcional é a classe Java correspondente."},
      {"m1095", // descrição de -types
       "   O terceiro nome opcional é a classe gerada por JPub,"},
      {"m1096", // descrição de -types
       "   é diferente do segundo nome."},
      {"m1097", // descrição de -types
       "   Por exemplo:"},
      {"m1098", // descrição de -types
       "   -types=SCOTT.PERSON,SCOTT.AUTO:myPackage.myCar:myPackage.car"},
      {"m1099", // descrição de -encoding
       "   -encoding=<codificação Java do arquivo de entrada e arquivos gerados>"},
      {"m1101", // descrição de command
       "Chamada:"},
      {"m1102", // descrição de command
       "   jpub <opções>"},
      {"m1103", // descrição de command
       "O JPub gera código-fonte em Java ou SQLJ para as seguintes entidades SQL:"},
      {"m1104", // descrição de command
       "   tipos de objeto, tipos de conjunto de dados e packages."},
      {"m1105", // descrição de command
       "   Tipos e packages a serem processados por JPub podem ser listados no arquivo de entrada"},
      {"m1106", // descrição de command
       "A seguinte opção é necessária: "},
      {"m1107", // descrição de command
       "   -props=<arquivo de propriedades de onde as opções são carregadas>"},
      {"m1108", // descrição de command
       "   -driver=<JDBC-Driver>"},
      {"m1109", // descrição de command
       "   -input=<arquivo de entrada>"},
      {"m1110", // descrição de command
       "   -sql=<lista de entidades sql>"},
      {"m1111", // descrição de command
       "Outras opções são:"},
      {"m1112", // descrição de command
       "   -case=mixed|same|lower|upper"},
      {"m1113", // descrição de command
       "   -errors=<arquivo de saída de erro>"},
      {"m1114", // descrição de command
       "   -implements=customdatum|sqldata"},
      {"m1115", // descrição de command
       "    (se as classes geradas implementam oracle.sql.CustomDatum ou java.sql.SQLData)"},
      {"m1116", // descrição de command
       "   -mapping=objectjdbc|oracle|jdbc"},
      {"m1117", // descrição de command
       "   -dir=<diretório-base para os arquivos Java gerados>"},
      {"m1118", // descrição de command
       "   -outtypes=<arquivo de saída>"},
      {"m1119", // descrição de command
       "   -package=<nome do pacote>"},
      {"m1120", // descrição de command
       "   -omit_schema_names"},
      {"m1121", // descrição de command
       "   -url=<URL JDBC>"},
      {"m1122", // descrição de command
       "   -user=<nome do usuário>/<senha>"},
      {"m1123", // descrição de -input
       "   O conteúdo do arquivo de entrada deve ser simples como:"},
      {"m1124", // descrição de -input
       "      SQL Person"},
      {"m1125", // descrição de -input
       "      SQL Employee"},
        {"m1126", // descrição de sql
         "   Os tipos e packages a serem processados por JPub também podem ser listados com a opção -sql"},
        {"m1127", // descrição de sql
         "   Por exemplo, -sql=a,b:c,d:e:f é equivalente às entradas do arquivo de entrada:"},
        {"m1128", // descrição de sql
         "      SQL a"},
        {"m1129", // descrição de sql
         "      SQL b AS c"},
        {"m1130", // descrição de sql
         "      SQL d GENERATE e AS f"},
      {"m1131", // descrição de -driver
       "      (default: oracle.jdbc.OracleDriver)"},
      {"m1132", // descrição de -url
       "      (default: jdbc:oracle:oci8:@)"},
      {"m1133", // descrição de -methods
       "   -methods=none|named|all|overload|unique\n      (default: all,overload)"},
      {"m1134", // descrição de mapping
       "   -builtintypes=jdbc|oracle"},
      {"m1135", // descrição de mapping
       "   -lobtypes=oracle|jdbc"},
      {"m1136", // descrição de mapping
       "   -numbertypes=objectjdbc|jdbc|bigdecimal|oracle"},
      {"m1137", // descrição de mapping
       "   -usertypes=oracle|jdbc"},
      {"m1138", // descrição de mapping
       "   As opções a seguir determinam quais tipo Java são gerados"},
      {"m1139", // descrição de mapping
       "   para representar tipos definidos pelo usuário, numéricos, lobs e outros."},
      {"m1150", // descrição de compatibility
       "   -compatible=ORAData|CustomDatum|8i|9i|10.1|sqlj"},
      {"m1151", // descrição de access mode
       "   -access=public|protected|package"},
      {"m1152", // descrição de connection context class
       "   -context=generated|DefaultContext"},
      {"m1153", // invalid user type mapping
       "J2T-126, ERRO: A entrada de mapa de tipos \"{0}:{1}\" não é válida. Ela deverá ter o formato:\n" +
       "   \"<PL/SQL_type>:<Java_type>:<SQL_target_type>:<PL/SQL_to_SQL_function>:<SQL_to_PL/SQL_function>\""},
      {"m1154", // ==>parent<== not supported for user:sys types and collection types
       "ERRO: Solicitação para subclasse {0} do usuário. Os tipos de conjuntos não podem ser sobrepostos pelo usuário."},
      {"m1155", // description of -addtypemap for legacy SQLJ/JPub option set
       "   -addtypemap=<tipo opaco de sql>:<classe de encapsulador java>"},
      {"m1156", // description of -addtypemap for new option set
       "   -addtypemap=<plsql type>:<java>:<sql type>:<sql2plsql>:<plsql2sql>"},
      {"m1157", // description of -plsqlmap
       "   -plsqlmap=true|false|always   - controla a geração de encapsuladores PL/SQL"},
      {"m1158", // description of -plsqlfile
       "   -plsqlfile=<script de encapsulador PL/SQL>[,<script de eliminação de encapsulador PL/SQL>]"},
      {"m1159", // description of -plsqlpackage
       "   -plsqlpackage=<pacote para código PL/SQL gerado>"},
        {"m1159a", // description of -proxyclasses
         "   -proxyclasses=<arquivos .jar ou nomes de classes> - gera código proxy PL/SQL"},
        {"m1159b", // description of -proxyclasses@server
         "   -proxyclasses@server=<pacote Java ou nomes de classes> - código de servidor proxy"},
        {"m1159c", // description of -proxyopts
         "   -proxyopts=[static,main(..)|jaxrpc,tabfun,deterministic,noload]  - opções de código de proxy"},
        {"m1159d", // description of -java
         "   -java=<pacote Java ou nomes de classes> - gera encapsulador para chamar código Java de forma nativa no seu BD"},
        {"m1159e", // description of -proxywsdl
         "   -proxywsdl=<url> - gera código de cliente java e código de proxy PL/SQL a partir do documento WSDL"},
        {"m1159f", // description of -proxyloadlog
         "   -proxyloadlog=<nome do arquivo de log> - carregando log para encapsuladores Java e PL/SQL gerados"},
        {"m1159g", // description of -plsqlgrant
         "   -plsqlgrant=<nome do arquivo de concessão>[,<nome do arquivo de revogação>]  - scripts de concessão e de revogação de permissão"},
        {"m1159h", // description of -dbjava
         "   -dbjava=<pacote Java ou nomes das classes> - gera encapsulador para chamar Java em BD"},
        {"m1160", // no method published
         "J2T-118, ADVERTÊNCIA: Nada foi gerado para o pacote {0} porque nenhum método foi encontrado"},
        {"m1161", // cannot find REF getConnection method
         "Verifique seu ambiente JDBC. O JPublisher não é capaz de determinar a assinatura do oracle.sql.REF::getConnection()"},
        {"m1162", // informing user output files being written in separate mode
         "J2T-138, OBSERVAÇÃO: Package PL/SQL {0} gravado no arquivo {1}. Gravou o script de eliminação no arquivo {2}"},
        {"m1163", // error writing plsql files on output
         "J2T-139, ERRO: Não é possível gravar o pacote PL/SQL {0} em {1} " +
         "ou seu script de eliminação em {2}: {3}"},
        {"m1164", // no PL/SQL routines published
         "Não há definições disponíveis - o tipo não é suportado no JPublisher."},
        {"m1165", // unsupported command for CallSpecService
         "Não sei do que você está falando!"},
        {"m1166", // header of the generated PL/SQL package script
         "-- Instala o seguinte pacote sob {0} \n"},
        {"m1167", // WARNING Exception while determing native int type
         "Advertência: Não é possível determinar o tipo de {0} {1}. Provavelmente, você precisa instalar " +
         "SYS.SQLJUTL. O banco de dados retorna: {2}"},
        {"m1168", // WARNING Exception while determing native int type
         "Advertência: Não é possível determinar o tipo de {0} {1}. Ocorreu o seguinte erro: {2}"},
        {"m1169", // Requires definitions not supported
         "J2T-144, ERRO: O tipo de Objeto SQL {0} não pode ser usado com o mapeamento atual. Ele requer as seguintes definições:\n" +
         "  {1} " },
        {"m1170", // description of -style
         "   -style=<arquivo de propriedades de estilo>"},
        {"m1171", // unused macro in style file
         "O arquivo de propriedades de estilo faz referência a uma macro indefinida: {0}"},
        {"m1172", // description of -genpattern
         "   -genpattern=<pattern_1>:<pattern_2>:<pattern_3>\n" +
         "   Esta opção é usada com -sql. Por exemplo,\n" +
         "     -sql=employee:Employee -genpattern=t%1:%2Base:%2Impl#%2\n" +
         "   produz as classes Java EmployeeBase, EmployeeImpl e a interface Java Employee"},
        {"m1173", // No matching setter for method
         "O método {0} não foi publicado: {1}"},
        {"m1174", // No result value passed to setter for method
         "O método {0} não foi publicado: {1}"},
        { "m1175", // No matching setter for method
          "O método {0} que retorna {1} não foi publicado: {2}" },
        {"m1176", // No matching setter for method
         "O método setter para o Tipo {0} não foi publicado: {1}"},
        {"m1177", // No matching setter for method
         "O método getter para o Tipo {0} não foi publicado: {1}"},
        {"m1178", // description of -outargs
         "   -outargs=array|holder|return     (default: array)"},
        {"m1179", // Generating java type for out and in out params return parameters
         "Erro ao gerar tipos Java para retorno de parâmetros OUT ou IN OUT: {1}"},
        {"m1180", // Error writing on output typemap log file
         "Não é possível gerar saída de log de mapa de tipos para o arquivo {0}: {1}"},
        {"m1181", // description of -typemaplog
         "   -typemaplog=<file-name>[+]\n" +
         "      Cria ou acrescenta (com +) o arquivo especificado com o log de mapa de tipos"},
        {"m1182", // no type published
         "Não há tipo PL/SQL publicado" },
        {"m1183", // warn if no database access set
         "Advertência: Recomenda-se especificar o acesso ao banco de dados, " +
         "como o usuário, a senha ou o url. O acesso ao banco de dados garante a compatibilidade de artefatos gerados pelo JPublisher com os objetos de bancos de dados existentes. " },
        {"m1184", // description of -stmtcache
         "   -stmtcache=<tamanho>  Tamanho do cache de instruções Jdbc " +
         "(O valor 0 desativa o cache de instruções explícitas)" },
        {"m1185", // description of -sysuser
         "   -sysuser=<usuário>/<senha> Nome e senha do usuário que possui " +
         "privilégios SYSDBA, usados para executar determinados scripts PL/SQL gerados. " },
        {"m1186", // description of -querytimeout
         "   -querytimeout=<inteiro>  Timeout em segundos para instruções SQL.  " },
        {"m1187", // description of -sqlstatement.class
         "   -sqlstatement.class=<nome da classe> Publica instruções SQL na Classe <class name>" },
      {"m1188", // description of -sqlstatement.<methodname>
       "   -sqlstatement.<nome do método>=<uma instrução sql> Publicar a instrução SQL como Método" +
       " <method name>" },
        {"m1189", // description of -returncursor
         "   -returcursor=beans|resultset|both Para uma consulta ou função que retorna REF CURSOR, gera um método que retorna beans ou um método que retorna ResultSet, ou ambos os métodos" },
        {"m1190", // description of -overwritedbtypes
         "   -overwritedbtypes[=true|false] Cria tipos SQL que ignoram conflitos de nome com tipos SQL existentes no banco de dados. Default: true" },
        {"m1191", // description of -sqlj
         "   -sqlj <opções sqlj> <arquivos .java ou .sqlj> Equivalente a " +
	 "\"sqlj <arquivos .java ou .sqlj>\" no Oracle 9i ou em releases anteriores" },
        {"m1192", // description of -compile
         "   -compile=true|false|notranslate Define se o código gerado deve ser ou não compilado. Default: true. " +
	 "Para notranslate, o JPublisher não converte arquivos .sqlj gerados" },
        {"m1193", // description of -d
         "   -d <dir>" },
        {"m1194", // description of -classpath
         "   -classpath <caminho da classe> O classpath usado pelo JPublisher para compilar o código gerado" },
        {"m1195", // description of -compiler-executable
         "   -compiler-executable=<executável do compilador java>" },
        {"m1199", // description of -plsqlindextable
         "   -plsqlindextable=custom|array|<int> Mapeia tabelas de indexação PL/SQL em arrays java " +
	 "(array ou <int> como tamanho de array) ou tipos JDBC personalizados. Default: -plsqlindextable=custom" },
        {"m1200", // description of -nomain
         "   -nomain[=true|false] Evita o uso de main como um nome de método no código Java gerado. Default: false"},
        {"m1201",
         "   -datasource=true|false|<localização da jndi>. Default: verdadeiro"},
        {"m1202",
         "   -connscope=class|method. Default: class"},
        {"m1203",
         "   -aq-conn-location=<localização da jndi>" },
        {"m1204",
         "   -aq-conn-factory-location=<localização da jndi>" },
        {"m1205",
         "   -defaulttypelen=<lista>. Default: -defaulttypelen=varchar:{0},raw:{1},long:{2},long_raw:{2}"},
        {"m1206",
	 "   -codegen=jdbc|sqlj. Default: sqlj"},
        {"m1207",
	 "Não é possível usar -migrate=true com {0}. Continuar com {0}."},
        {"m1208",
	 "Executando {0}."},
        {"m1209",
	 "J2T-161, ERRO: Não é possível carregar PL/SQL {0}"},
        {"m1210",
	 "   -plsqlload[=true|false|dropfirst]. Carregar os tipos de SQL e o encapsulador PL/SQL gerado durante a publicação do SQL. Default: falso"},
        {"m1211",
	 "J2T-162, ERRO: -datasource deve ser verdadeiro para -connscope=method."},
        {"m1212",
         "   -jndiprefix=no|<prefixo>. Default: java:comp/env/"},
        {"m1213",
	 "   -sqldir=<diretório base para os arquivos SQL gerados>. Default: definição -dir"},
        {"m1214",
	 "J2T-138, OBSERVAÇÃO: Os arquivos PL/SQL {0} e {1} foram gravados"},
        {"m1215",
	 "J2T-139, ERRO: Não é possível gravar PL/SQL {0} e {1}: {2}"},
        {"m1216",
	 "   -plsqlonly=true|false. Gera apenas o encapsulador PL/SQL. Default: falso"},
        {"m1217",
	 "   -viewcache=true|false. Se os metadados do banco de dados estão ou não em cache. Desativa o cache de view " +
	 "para economizar memória. Default: verdadeiro"},
        {"m1218",
	 "   -defaultargs=null|holder[:prefix]|multiple|single. Default: único"},
        {"m1219",
	 "As definições -defaultargs=null e -numbertypes=jdbc estão em conflito. " +
	 "Continuar com -numbertypes=objectjdbc."},
        {"m1220",
	 "   -plsqlview=user|all. Especifique se o pacote PL/SQL que está sendo publicado está definido no esquema atual (usuário) ou em outro esquema (todos). Default: usuário, a menos que o -sql especifique um pacote pré-fixado com um esquema diferente do atual. "},
        {"m1221",
	 "   -plsqlviewprefetch=<int>. Especifique o número da linha de contração ao acessar metadados PL/SQL. Default: 200."},
        {"m1222",
	 "   -dbwsclient=<list of jar files>. Especifique arquivos jar de runtime do cliente do webservice do banco de dados separados por \",\". Default: dbwsclient.jar."},
        {"m1223",
	 "   -status. Andamento dos relatórios JPublisher durante a publicação" },

  };

}
